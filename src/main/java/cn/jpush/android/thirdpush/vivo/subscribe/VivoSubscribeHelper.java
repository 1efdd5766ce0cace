/*
 * Drives the vendor channel-subscription dialog and turns its outcomes into Bundles passed to
 * JThirdPlatFormInterface.doAction under "action_subscribe_channels_result". requestSubscribe
 * opens the dialog. A nonzero vendor code or a thrown exception yields a "SHOW"-phase bundle at
 * once, while a zero code only stores a SubscribeState in pendingRequest. handleDialogResult later
 * takes and clears that state and builds a "RESULT"-phase bundle. That bundle classifies each
 * returned channel operation as SUCCESS, REJECTED or UNKNOWN and derives an overall errorCode and
 * reason. The callback's write of pendingRequest and handleDialogResult's take-and-clear both hold
 * the class lock.
 */
package cn.jpush.android.thirdpush.vivo.subscribe;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.api.JThirdPlatFormInterface;
import cn.jpush.android.helper.Logger;

import com.vivo.push.PushClient;
import com.vivo.push.listener.IPushSubscribeDialogCallback;
import com.vivo.push.subscribedialog.ChannelDisplay;
import com.vivo.push.subscribedialog.ChannelOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装 Vivo 订阅弹窗的调用与结果 Bundle 组装。
 */
public abstract class VivoSubscribeHelper {

  /**
   * Set by requestSubscribe's callback on a zero dialog result and consumed by handleDialogResult.
   * It is null when nothing is pending, and then the result bundle carries no requested ids and no
   * display statuses.
   */
  public static SubscribeState pendingRequest;

  private static final String KEY_PHASE = "phase";
  private static final String KEY_ERROR_CODE = "errorCode";
  private static final String KEY_REASON = "reason";
  private static final String KEY_VENDOR_EXTRA = "vendorExtra";

  /**
   * Values stored under errorCode: 0 means every channel enabled, 1 means some but not all, 2
   * means failure, and 3 means an unsupported vendor code or missing SDK classes.
   */
  private static final int ERROR_CODE_SUCCESS = 0;

  private static final int ERROR_CODE_PARTIAL_FAILURE = 1;

  private static final int ERROR_CODE_FAILED = 2;

  private static final int ERROR_CODE_UNSUPPORTED = 3;

  private static final String REASON_ALL_CHANNELS_AUTHORIZED = "ALL_CHANNELS_AUTHORIZED";

  private static final String REASON_CHANNELS_NOT_AUTHORIZED = "CHANNELS_NOT_AUTHORIZED";

  private static final String REASON_CONFLICTING_RESULT = "CONFLICTING_RESULT";

  private static final String REASON_INCOMPLETE_RESULT = "INCOMPLETE_RESULT";

  private static final String REASON_INVALID_RESULT = "INVALID_RESULT";

  private static final String REASON_VENDOR_ERROR = "VENDOR_ERROR";

  private static final String REASON_SDK_NOT_SUPPORTED = "SDK_NOT_SUPPORTED";

  private static final String REASON_SDK_EXCEPTION = "SDK_EXCEPTION";

  /**
   * buildResultBundle uses this reason whenever operateResult is anything but 1 or 2, whatever the
   * channel entries say.
   */
  private static final String SKIP_REASON_DIALOG_NOT_AUTHORIZED = "DIALOG_NOT_AUTHORIZED";

  /**
   * Snapshot of one pending request: a copy of the requested ids plus a map from channel id to
   * display status. It feeds displayStatus and the tail of unreported ids in the result bundle.
   */
  public static final class SubscribeState {

    public final Map displayStatuses = new HashMap();

    public final ArrayList requestedChannelIds;

    /**
     * requestedChannelIds must be non-null because it is copied. Null entries in channelDisplays
     * are skipped, and a repeated channel id keeps the status of its last entry.
     */
    public SubscribeState(ArrayList requestedChannelIds, List channelDisplays) {

      this.requestedChannelIds = new ArrayList(requestedChannelIds);

      if (channelDisplays != null) {

        Iterator iterator = channelDisplays.iterator();

        while (iterator.hasNext()) {

          ChannelDisplay display = (ChannelDisplay) iterator.next();

          if (display == null) {

            continue;

          }

          displayStatuses.put(display.getChannelId(), display.getDisplayStatus());

        }

      }
    }
  }

  /**
   * Replaces any earlier pending state without a check and returns the same object. It takes no
   * lock itself, so the callback wraps the call in the class lock.
   */
  public static SubscribeState setPendingRequest(SubscribeState state) {

    pendingRequest = state;

    return state;
  }

  public static Bundle createShowBundle(ArrayList channelIds) {

    return buildShowBundle(channelIds);
  }

  /**
   * When parameter is null, the dialog gets a null id list and task id 0. Exactly one of the
   * callback or the catch block reports a result, guarded by completed.
   */
  public static void requestSubscribe(final Context context, Bundle parameter) {

    final Context appContext = context.getApplicationContext();

    final ArrayList requestedChannelIds =
        parameter == null ? null : parameter.getStringArrayList("channel_ids");

    // Non-null copy used for every bundle, since buildShowBundle and SubscribeState iterate or
    // copy it; a missing id list becomes an empty one.
    final ArrayList channelIdsForLookup = new ArrayList();

    if (requestedChannelIds != null) {

      channelIdsForLookup.addAll(requestedChannelIds);
    }

    // The callback or the catch block, whichever runs first, sets this flag and the other returns
    // silently. So a callback followed by an exception from the same call never produces two
    // results.
    final AtomicBoolean completed = new AtomicBoolean();

    try {

      PushClient.getInstance(appContext)
          .showSubscribeDialog(
              appContext,
              requestedChannelIds,
              parameter == null ? 0 : parameter.getInt("activity_task_id"),
              new IPushSubscribeDialogCallback() {

                @Override

                public void onDialogResult(
                    int operateResult,
                    String operateMessage,
                    List channelOperationList) {

                  if (!completed.compareAndSet(false, true)) {

                    return;
                  }

                  // Zero means the dialog was shown and the user's choice arrives later through
                  // handleDialogResult, so only the pending state is recorded and nothing is sent
                  // yet.
                  if (operateResult == 0) {

                    synchronized (VivoSubscribeHelper.class) {

                      setPendingRequest(
                          new SubscribeState(channelIdsForLookup, channelOperationList));
                    }

                    Logger.d(
                        "VivoSubscribeHelper",
                        "showSubscribeDialog success, waiting for onSubscribeDialogResult");

                    return;
                  }

                  // Any nonzero code ends the request now with a SHOW bundle whose channels are
                  // all UNKNOWN, plus the raw vendor code and message.
                  Bundle bundle = createShowBundle(channelIdsForLookup);

                  bundle.putInt("vendorCode", operateResult);

                  bundle.putString("vendorMessage", operateMessage);

                  // These vendor codes are reported as unsupported, all others as failed.
                  bundle.putInt(
                      KEY_ERROR_CODE,
                      operateResult != 101
                              && operateResult != 1004
                              && operateResult != 1005
                              && operateResult != 8108
                              && operateResult != 8109
                          ? ERROR_CODE_FAILED
                          : ERROR_CODE_UNSUPPORTED);

                  bundle.putString(KEY_REASON, REASON_VENDOR_ERROR);

                  dispatchSubscribeResult(bundle, appContext);
                }
              });

      return;

    } catch (Throwable throwable) {

      if (!completed.compareAndSet(false, true)) {

        return;
      }

      Bundle bundle = buildShowBundle(channelIdsForLookup);

      // LinkageError covers vendor classes that are absent or incompatible at runtime; these count
      // as an unsupported SDK rather than a failed call.
      boolean linkageFailure = throwable instanceof LinkageError;

      bundle.putInt(KEY_ERROR_CODE, linkageFailure ? ERROR_CODE_UNSUPPORTED : ERROR_CODE_FAILED);

      bundle.putString(
          KEY_REASON, linkageFailure ? REASON_SDK_NOT_SUPPORTED : REASON_SDK_EXCEPTION);

      Logger.ww("VivoSubscribeHelper", "showSubscribeDialog failed", throwable);

      // Goes straight to sendSubscribeResult; dispatchSubscribeResult ends in the same doAction
      // call.
      sendSubscribeResult(bundle, appContext);
    }
  }

  public static void dispatchSubscribeResult(Bundle bundle, Context context) {

    sendSubscribeResult(bundle, context);
  }

  /**
   * channelIds must be non-null. Each id gets a placeholder entry, so ids [A, B] give channels
   * [{channelId:A,result:UNKNOWN},{channelId:B,result:UNKNOWN}].
   */
  public static Bundle buildShowBundle(ArrayList channelIds) {

    Bundle bundle = createPhaseBundle("SHOW");

    bundle.putStringArrayList("requestedChannelIds", new ArrayList(channelIds));

    JSONArray channels = new JSONArray();

    Iterator iterator = channelIds.iterator();

    while (iterator.hasNext()) {

      String channelId = (String) iterator.next();

      try {

        channels.put(new JSONObject().put("channelId", channelId).put("result", "UNKNOWN"));

      } catch (JSONException ignored) {

        // channelId 已通过 put(String, ...) 重载入队，不会抛 JSON 异常。

      }
    }

    bundle.putString("channels", channels.toString());

    return bundle;
  }

  public static void sendSubscribeResult(Bundle bundle, Context context) {

    JThirdPlatFormInterface.doAction(context, "action_subscribe_channels_result", bundle);
  }

  /**
   * Takes and clears the pending state in one locked step. A second result with nothing pending
   * therefore builds its bundle from a null snapshot.
   */
  public static void handleDialogResult(
      Context context, int operateResult, List channelOperationList) {

    SubscribeState snapshot;

    synchronized (VivoSubscribeHelper.class) {

      snapshot = pendingRequest;

      pendingRequest = null;
    }

    sendSubscribeResult(
        buildResultBundle(operateResult, channelOperationList, snapshot), context);
  }

  /**
   * Makes two passes over channelOperationList: the first counts how often each channel id
   * appears, the second classifies each entry. Requested ids the vendor did not report are then
   * appended as UNKNOWN.
   */
  public static Bundle buildResultBundle(
      int operateResult, List channelOperationList, SubscribeState snapshot) {

    Bundle bundle = createPhaseBundle("RESULT");

    if (snapshot != null) {

      bundle.putStringArrayList(
          "requestedChannelIds", new ArrayList(snapshot.requestedChannelIds));
    }

    bundle.putInt("operateResult", operateResult);

    Bundle vendorExtra = new Bundle();

    vendorExtra.putInt("operateResult", operateResult);

    JSONArray channels = new JSONArray();

    JSONArray operations = new JSONArray();

    boolean invalidResult = false;

    boolean hasUnknown = false;

    boolean hasConflict = false;

    int enabledCount = 0;

    // Counts per channel id, with null as a possible key; any id seen more than once is never
    // trusted and comes out UNKNOWN.
    Map channelOperationCounts = new HashMap();

    Set reportedChannelIds = new HashSet();

    if (channelOperationList != null) {

      Iterator iterator = channelOperationList.iterator();

      ChannelOperation operation;

      while (iterator.hasNext()) {

        if ((operation = (ChannelOperation) iterator.next()) == null) {

          continue;
        }

        String channelId = operation.getChannelId();

        Integer count = (Integer) channelOperationCounts.get(channelId);

        channelOperationCounts.put(channelId, count == null ? 1 : count + 1);
      }
    }

    // Only vendor results 1 and 2 let entries become SUCCESS or REJECTED. Any other value leaves
    // every entry UNKNOWN and fails the bundle with DIALOG_NOT_AUTHORIZED.
    boolean trustedDialogResult = operateResult == 1 || operateResult == 2;

    try {

      Iterator iterator;

      if (channelOperationList != null) {

        iterator = channelOperationList.iterator();

        while (iterator.hasNext()) {

          ChannelOperation operation = (ChannelOperation) iterator.next();

          JSONObject item = new JSONObject();

          String result;

          if (operation != null) {

            String channelId = operation.getChannelId();

            int operationType = operation.getOperation();

            reportedChannelIds.add(channelId);

            item.put("channelId", channelId == null ? JSONObject.NULL : channelId);

            putDisplayStatus(item, channelId, snapshot);

            item.put("operation", operationType);

            operations.put(
                new JSONObject()
                    .put("channelId", channelId == null ? JSONObject.NULL : channelId)
                    .put("operation", operationType));

            // The null check runs before the count lookup, so a null id never reaches the unboxing
            // of a count.
            if (!trustedDialogResult
                || channelId == null
                || channelId.isEmpty()
                || ((Integer) channelOperationCounts.get(channelId)).intValue() != 1) {

              result = "UNKNOWN";

            } else if (operationType == 1) {

              // An enable operation is SUCCESS only when the dialog result is 1. Under result 2 it
              // contradicts the dialog outcome and sets hasConflict.
              result = operateResult == 1 ? "SUCCESS" : "UNKNOWN";

              if ("UNKNOWN".equals(result)) {

                hasConflict = true;
              }

            } else if (operationType == 2 || operationType == 3) {

              // Operations 2 and 3 become REJECTED under either trusted dialog result, including
              // result 1.
              result = "REJECTED";

            } else {

              result = "UNKNOWN";
            }

          } else {

            // A null operation keeps its slot in operations as JSON null, and it still adds an
            // UNKNOWN item to channels.
            operations.put(JSONObject.NULL);

            result = "UNKNOWN";
          }

          item.put("result", result);

          if ("SUCCESS".equals(result)) {

            item.put("enabled", true);

            enabledCount++;

          } else if ("REJECTED".equals(result)) {

            item.put("enabled", false);
          }

          if ("UNKNOWN".equals(result)) {

            hasUnknown = true;
          }

          channels.put(item);
        }
      }

      if (snapshot != null) {

        // Requested ids missing from the operations are appended as UNKNOWN. Because add also
        // records each appended id, a repeated requested id is appended only once.
        iterator = snapshot.requestedChannelIds.iterator();

        while (iterator.hasNext()) {

          String channelId = (String) iterator.next();

          // Skip channel ids already present in the returned operations.

          if (!reportedChannelIds.add(channelId)) {

            continue;
          }

          hasUnknown = true;

          JSONObject item =
              new JSONObject()
                  .put("channelId", channelId == null ? JSONObject.NULL : channelId)
                  .put("result", "UNKNOWN");

          putDisplayStatus(item, channelId, snapshot);

          channels.put(item);
        }
      }

    } catch (Throwable throwable) {

      // A failure while building entries discards all channels collected so far, while operations
      // keeps its contents. The INVALID_RESULT branch below then decides the outcome regardless of
      // enabledCount.
      invalidResult = true;

      channels = new JSONArray();
    }

    bundle.putString("channels", channels.toString());

    vendorExtra.putString("operations", operations.toString());

    bundle.putBundle(KEY_VENDOR_EXTRA, vendorExtra);

    boolean successedAll = enabledCount == channels.length();

    int errorCode;

    String reason;

    if (invalidResult) {

      reason = REASON_INVALID_RESULT;

      errorCode = ERROR_CODE_FAILED;

    } else if (!trustedDialogResult) {

      reason = SKIP_REASON_DIALOG_NOT_AUTHORIZED;

      errorCode = ERROR_CODE_FAILED;

    } else {

      // Example: result 1 with operations [A:1, B:2] and requested [A, B, C] gives A SUCCESS, B
      // REJECTED and C UNKNOWN. enabledCount is 1 of 3, giving PARTIAL_FAILURE, and the UNKNOWN
      // for C gives INCOMPLETE_RESULT.
      boolean allChannelsExplicitlyAuthorized = channels.length() > 0;

      // With no channels at all, enabledCount 0 yields FAILED even though successedAll is true,
      // and the reason becomes INCOMPLETE_RESULT.
      errorCode =
          enabledCount == 0
              ? ERROR_CODE_FAILED
              : (successedAll ? ERROR_CODE_SUCCESS : ERROR_CODE_PARTIAL_FAILURE);
      allChannelsExplicitlyAuthorized &= errorCode == ERROR_CODE_SUCCESS;
      // Reasons are checked in the order conflict, incomplete, authorized. ALL_CHANNELS_AUTHORIZED
      // needs every entry SUCCESS, while CHANNELS_NOT_AUTHORIZED means each entry is SUCCESS or
      // REJECTED with at least one REJECTED.
      reason =
              hasConflict
                      ? REASON_CONFLICTING_RESULT
                      : (hasUnknown || channels.length() == 0)
                      ? REASON_INCOMPLETE_RESULT
                      : allChannelsExplicitlyAuthorized ? REASON_ALL_CHANNELS_AUTHORIZED : REASON_CHANNELS_NOT_AUTHORIZED;
    }

    bundle.putInt(KEY_ERROR_CODE, errorCode);

    bundle.putString(KEY_REASON, reason);

    return bundle;
  }

  /**
   * Adds displayStatus only for ids the snapshot recorded; with a null snapshot or an unrecorded
   * id the item stays without it. HashMap accepts a null key, so a null channelId is looked up
   * like any other.
   */
  public static void putDisplayStatus(
      JSONObject item, String channelId, SubscribeState snapshot) throws JSONException {

    if (snapshot != null && snapshot.displayStatuses.containsKey(channelId)) {

      item.put("displayStatus", snapshot.displayStatuses.get(channelId));
    }
  }

  /**
   * Common base for SHOW and RESULT bundles: every bundle built here carries the same jg_platform
   * value and the phase name.
   */
  public static Bundle createPhaseBundle(String phase) {

    Bundle bundle = new Bundle();

    bundle.putInt("jg_platform", 5);

    bundle.putString(KEY_PHASE, phase);

    return bundle;
  }
}
