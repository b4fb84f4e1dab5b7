package com.nordevex.weijsw.person;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.nordevex.weijsw.JobTestBase;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.fragment.PersonFragment;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Helpers of the profile-area tests: the me tab, the picker answer, screen texts. */
abstract class PersonBase extends JobTestBase {

    protected MainActivity main;

    /** MainActivity laid out before it resumes, then the me tab chosen and its member data shown. */
    protected View meTab() throws Exception {
        // The activity is laid out before it resumes, so its views have sizes once the resume-time
        // loading runs.
        main = startLaidOut(MainActivity.class, new Intent(MyApplication.app, MainActivity.class));
        click(main, com.nordevex.weijsw.R.id.ll_mine);
        // The member data may still be loading when this returns; callers wait on tv_name before
        // reading it.
        return personFragment().getView();
    }

    protected PersonFragment personFragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PersonFragment) return (PersonFragment) f;
        // Null until the me tab has been chosen and the fragment added.
        return null;
    }

    /** Waits for a shown dialog holding the view id (a progress dialog may come first). */
    protected Dialog dialogWith(int id) throws Exception {
        // The id is checked because a progress dialog can be the latest dialog before the wanted
        // one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Answers the picker that the activity started last with a small PNG file. */
    protected void pick(Activity a) throws Exception {
        // Taken before answering, so the result goes to the request the activity made last.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        File f = File.createTempFile("pick", ".png", MyApplication.app.getFilesDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8x8 PNG keeps the upload small; PNG is lossless, so the quality of 100 has no
            // effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked image comes back as a file Uri in the result data.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Lets the activity's upload run before the caller checks the server.
        settle();
    }
}
