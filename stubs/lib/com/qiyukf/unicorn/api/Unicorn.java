// Stand-in for the qiyukf Unicorn customer-service SDK (com.qiyukf.unicorn): not served by any registry here.
// Opening the service screen and logging out reach nothing remote: they are only logged.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public final class Unicorn {
    private Unicorn() {
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i("Unicorn", "customer service is not available in this build: " + title);
    }

    public static void logout() {
        Log.i("Unicorn", "logout");
    }
}
