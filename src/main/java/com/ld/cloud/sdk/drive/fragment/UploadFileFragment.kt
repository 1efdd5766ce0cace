/*
 * Lets the user pick local files and start their upload. The view model holds the current folder,
 * its listing, the selection map and the free space, and this fragment reacts to its LiveData. A
 * folder tap lists that folder on the IO dispatcher and posts the path and files; a file tap
 * toggles its path in mSelectMap and redraws the row and the summary. The upload button runs the
 * view model's check for files ending in ".1", whose outcome reaches showContainTip or
 * hideContainTip. Both lead to startUpload, and the files the view model then emits open the
 * transfer screen and close this one.
 */
package com.ld.cloud.sdk.drive.fragment

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.drive.R
import com.ld.cloud.sdk.drive.activity.TransmissionActivity
import com.ld.cloud.sdk.drive.adapter.UploadFileAdapter
import com.ld.cloud.sdk.drive.base.BaseFragment
import com.ld.cloud.sdk.drive.view.SelectDialog
import event.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obdeza.util.FileSizeFormatter
import java.io.File

/**
 * The "files" page of the upload screen: browses the phone's storage from its root (a tap on a
 * folder opens it, "..." goes up), a tap on a file selects or unselects it, and the upload button
 * hands the selected files to the transfer screen. Selecting a file whose name ends in ".1" asks
 * first (such a file is usually one whose real extension was changed).
 */
class UploadFileFragment : BaseFragment(false) {

    private val viewModel by lazy { UploadFileViewModelCreator() }

    /**
     * The adapter is built with the same view model instance the fragment uses.
     */
    private val adapter by lazy { UploadFileAdapter(null, viewModel) }

    private val tvPath by lazy { findViewById<TextView>(R.id.tv_path) }

    private val rvFiles by lazy { findViewById<RecyclerView>(R.id.rv_files) }

    private val tvSelected by lazy { findViewById<TextView>(R.id.tv_selected) }

    private val btnUpload by lazy { findViewById<TextView>(R.id.btn_upload) }

    /**
     * Dialog shown by showContainTip, kept so hideContainTip can dismiss it; null when none is
     * showing.
     */
    private var containTip: SelectDialog? = null

    override fun getLayoutId(): Int = R.layout.drive_frag_upload_file

    override fun initView() {
        rvFiles?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvFiles?.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> onItemClick(position) }
        btnUpload?.setOnClickListener {
            // The check gets a listener bound to this fragment and chooses between asking first
            // and uploading directly.
            viewModel.checkContainEnd1File(InitViewContainListener(this))
        }
        // With nothing selected yet, this shows the bare label.
        showSelected()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Observers are tied to viewLifecycleOwner, so they stop with the view and are not added
        // twice when the view is recreated.
        viewModel.filesLiveData.observe(viewLifecycleOwner) { adapter.setList(it) }
        viewModel.pathLiveData.observe(viewLifecycleOwner) { tvPath?.text = it }
        // The free space is the quota minus the used amount, e.g. size 100 and used 30 give 70.
        viewModel.yunPanLiveData.observe(viewLifecycleOwner) { yunPan ->
            // Without the quota the free space stays 0, so nothing can be uploaded.
            viewModel.availableSize = if (yunPan == null) 0 else yunPan.size - yunPan.used
        }
        viewModel.dealUploadInfoLiveData.observe(viewLifecycleOwner) { files ->
            cancelLoadingDialog()
            // Any emission closes the loading dialog, but only a non-empty list moves on; null or
            // empty keeps the user on this page.
            if (!files.isNullOrEmpty()) {
                TransmissionActivity.start(activity, ArrayList(files))
                // A copy of the list goes to the transfer screen, and finishing the activity takes
                // the picker off the back stack.
                activity?.finish()
            }
        }
        val refresher = InitViewObservableRefresher(this)
        // Each "event_refresh_upload" event calls the refresher built for this fragment; the
        // subscription is kept through addDisposable.
        addDisposable(EventTracker.listen("event_refresh_upload").onReceive { refresher() }.subscribe())
    }

    override fun initData() {
        // The quota request feeds yunPanLiveData and, through its observer, availableSize.
        viewModel.getYunPan()
        viewModel.queryLocalFiles { }
    }

    private fun onItemClick(position: Int) {
        // getOrNull ignores a click on a position that no longer exists in the current list.
        val item = adapter.data.getOrNull(position) ?: return
        if (item.isDirectory) {
            openDirectory(item.path)
            return
        }
        // The selection is keyed by path, so a second tap on a selected file removes it again.
        if (viewModel.mSelectMap.containsKey(item.path)) {
            viewModel.mSelectMap.remove(item.path)
        } else {
            viewModel.mSelectMap[item.path] = item
        }
        // Only the tapped row is rebound, and then the count and size line is rebuilt.
        adapter.notifyItemChanged(position)
        showSelected()
    }

    private fun openDirectory(path: String?) {
        path ?: return
        // lifecycleScope cancels the listing if the fragment is destroyed; mSelectMap is left
        // untouched, so files chosen in other folders stay selected.
        lifecycleScope.launch {
            val files: List<UploadFileInfo> = withContext(Dispatchers.IO) {
                viewModel.fileMgr.listUploadFiles(File(path))
            }
            // Back on the main thread, both LiveData are set directly; the path goes first, then
            // the new list replaces the adapter data.
            viewModel.pathLiveData.value = path
            viewModel.filesLiveData.value = files
        }
    }

    private fun showSelected() {
        val count = viewModel.mSelectMap.size
        // Three selected files read as the label, then "(3)" and their formatted total size; zero
        // shows the label alone.
        tvSelected?.text = if (count == 0) {
            getString(R.string.drive_select_all)
        } else {
            "${getString(R.string.drive_select_all)} ($count) ${FileSizeFormatter.INSTANCE.formatSize(viewModel.getUploadFileSize())}"
        }
    }

    /** A selected file ends in ".1": asks before uploading. */
    fun showContainTip() {
        val dialog = SelectDialog()
        dialog.setTitle(getString(R.string.drive_tip))
        dialog.setContentText(getString(R.string.drive_upload_end_one_file_tip))
        dialog.setLeftText(getString(R.string.drive_cancel))
        dialog.setRightText(getString(R.string.drive_continue))
        dialog.setLeftClickListener { dialog.dismissDialog() }
        // Only the right button starts the upload; the left one closes the dialog and keeps the
        // selection.
        dialog.setRightClickListener { startUpload() }
        containTip = dialog
        dialog.show(childFragmentManager, UploadFileFragment::class.java.simpleName)
    }

    /** No selected file needs asking about: the upload goes ahead. */
    fun hideContainTip() {
        // Any dialog left over from an earlier check is closed before the upload starts.
        containTip?.dismissDialog()
        containTip = null
        startUpload()
    }

    /** Reads the current folder again and forgets the selection. */
    fun refresh() {
        // The selection is cleared first, so the summary drops to the bare label before the new
        // listing arrives.
        viewModel.mSelectMap.clear()
        showSelected()
        viewModel.queryLocalFiles { }
    }

    private fun startUpload() {
        // The loading dialog is closed by the upload callback and again when
        // dealUploadInfoLiveData emits.
        showLoadingDialog()
        viewModel.uploadFiles { cancelLoadingDialog() }
    }
}
