// Stand-in for QMUI's arch module (com.qmuiteam:arch, not served by any registry): the activity base
// class with only what this app uses, the back-press hook doOnBackPressed().
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * Subclasses override this to handle back first; the default is the normal back behaviour.
     */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
