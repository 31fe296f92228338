/*
 * A single callback for reacting when a progress display is cancelled.
 */
package com.example.administrator.qindianshequ.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
