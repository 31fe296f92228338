/*
 * Handler subclass that adds nothing to android.os.Handler.
 */
package com.lzy.sdk;

import android.os.Handler;

final class SipHandler extends Handler
{
}
