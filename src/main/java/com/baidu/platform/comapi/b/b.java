/*
 * Handler that forwards each message to the static field b of class a, and drops the message when
 * that field is null.
 */
package com.baidu.platform.comapi.b;

import android.os.Handler;
import android.os.Message;

class b extends Handler {
   final a a_4;

   b(a manager) {
      this.a_4 = manager;
   }

   @Override
   public void handleMessage(Message msg) {
      if(a.b != null) {
         a.b.a(msg);
      }

   }
}
