package com.ld.obdeza.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The remote screen of one cloud phone. Borrowed by the phone list (area "phone" owns the screen):
 * only its starter and the device it was opened for, shown by name.
 */
class ObdeZaActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_DEVICE_ID = "device_id"
        const val EXTRA_PUBLIC_IP = "public_ip"
        const val EXTRA_ACCESS_PORT = "access_port"
        const val EXTRA_DEVICE_STATUS = "device_status"
        const val EXTRA_CARD_TYPE = "card_type"
        const val EXTRA_NOTE = "note"
        const val EXTRA_ALIAS = "alias"
        const val EXTRA_UID = "uid"
        const val EXTRA_TOKEN = "token"

        @JvmStatic
        fun start(
            activity: Activity, deviceId: Int, publicIp: String?, accessPort: String?, deviceStatus: Int,
            cardType: Int, note: String?, alias: String?, uid: String?, token: String?
        ) {
            val intent = Intent(activity, ObdeZaActivity::class.java)
                .putExtra(EXTRA_DEVICE_ID, deviceId)
                .putExtra(EXTRA_PUBLIC_IP, publicIp)
                .putExtra(EXTRA_ACCESS_PORT, accessPort)
                .putExtra(EXTRA_DEVICE_STATUS, deviceStatus)
                .putExtra(EXTRA_CARD_TYPE, cardType)
                .putExtra(EXTRA_NOTE, note)
                .putExtra(EXTRA_ALIAS, alias)
                .putExtra(EXTRA_UID, uid)
                .putExtra(EXTRA_TOKEN, token)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = intent.getStringExtra(EXTRA_NOTE).takeUnless { it.isNullOrEmpty() }
            ?: intent.getStringExtra(EXTRA_ALIAS)
            ?: intent.getIntExtra(EXTRA_DEVICE_ID, 0).toString()
        setContentView(TextView(this).apply { text = name })
    }
}
