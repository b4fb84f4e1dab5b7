// Stand-in for JPush (cn.jpush.android): the push service is not served by any registry here. The service the app
// declares for JPush; it does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
