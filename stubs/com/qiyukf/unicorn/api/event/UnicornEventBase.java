/* Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by a public registry): only the members the app calls. */
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {
    void onEvent(T entry, Context context, EventCallback<T> callback);

    boolean onDenyEvent(Context context, T entry);
}
