/*
 * Lazily builds one shared instance that registers a Handler of class b under id 30000 with
 * com.baidu.platform.comjni.engine.a, and forwards user and location requests to an object of
 * com.baidu.platform.comjni.map.radar.a held in a_4. Messages that reach the handler are passed on
 * to the static field b. Each request method packs its arguments into a Bundle under fixed string
 * keys and returns the boolean from a_4. Get the instance with a() first. d() undoes the setup, so
 * the next a() call builds a fresh instance.
 */
package com.baidu.platform.comapi.b;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.mapapi.model.LatLng;

public class a {
   /**
    * Static so that handler class b can read it without a reference. Once d() sets it to null, the
    * handler drops incoming messages.
    */
   static d b = null;
   private static Handler c = null;
   private static a d = null;
   private com.baidu.platform.comjni.map.radar.a a_4 = null;

   private a() {
      // Assigned before the handler is registered, so a message that arrives right away finds b
      // non-null.
      b = new d();
      c = new b(this);
      // Registers the handler under id 30000. d() removes the same id and handler pair through
      // engine.a.b.
      com.baidu.platform.comjni.engine.a.a(30000, c);
      b.a(this);
   }

   /**
    * Double-checked locking, so only the first caller constructs the instance and runs f() on it,
    * inside the lock. The boolean from f() is ignored here.
    */
   public static a a() {
      if(d == null) {
         synchronized(a.class) {
            if(d == null) {
               d = new a();
               d.f();
            }
         }
      }

      return d;
   }

   /**
    * Creates a_4 only when it is absent. If its a() returns 0, the object is dropped, a_4 stays
    * null and the method returns false.
    */
   private boolean f() {
      boolean success = true;
      if(this.a_4 == null) {
         this.a_4 = new com.baidu.platform.comjni.map.radar.a();
         if(this.a_4.a() == 0L) {
            this.a_4 = null;
            success = false;
         }
      }

      return success;
   }

   public void a(c listener) {
      b.a(listener);
   }

   public boolean a(String userID) {
      boolean result = false;
      // A null or empty userID returns false without calling a_4.
      if(userID != null && !userID.equals("")) {
         Bundle bundle = new Bundle();
         bundle.putString("user_id", userID);
         result = this.a_4.b(bundle);
      }

      return result;
   }

   public boolean a(String curUserID, LatLng curLoc, int radius, int nextPageIndex, int pageCapacity, int sortType, int sortRule, String timeFilter) {
      boolean result = false;
      if(curUserID != null && !curUserID.equals("")) {
         // Both checks must pass. For example, radius 0 or a null location returns false. The
         // paging and sort ints and timeFilter are passed through unchecked, and timeFilter may be
         // null.
         if(curLoc != null && radius > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", curUserID);
            // Longitude goes under "locx" and latitude under "locy". The same pairing is used in
            // the three-argument overload below.
            bundle.putDouble("locx", curLoc.longitude);
            bundle.putDouble("locy", curLoc.latitude);
            bundle.putInt("radius", radius);
            bundle.putInt("pagenum", nextPageIndex);
            bundle.putInt("count", pageCapacity);
            bundle.putInt("sortby", sortType);
            bundle.putInt("sortrule", sortRule);
            bundle.putString("time_interval", timeFilter);
            result = this.a_4.c(bundle);
         }
      }

      return result;
   }

   public boolean a(String userID, LatLng locInfo, String extendInfo) {
      boolean result = false;
      if(userID != null && !userID.equals("")) {
         if(locInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", userID);
            bundle.putDouble("locx", locInfo.longitude);
            bundle.putDouble("locy", locInfo.latitude);
            // extendInfo is stored under "comments" even when it is null. Only userID and locInfo
            // are checked.
            bundle.putString("comments", extendInfo);
            result = this.a_4.a(bundle);
         }
      }

      return result;
   }

   public void b() {
      b.a();
   }

   public String c() {
      // Passes the fixed key 30002 to a_4.a(int) and returns its string result.
      return this.a_4.a(30002);
   }

   public void d() {
      if(d != null) {
         // Unregisters the handler before releasing a_4, then clears b and the singleton so a
         // later a() starts over.
         com.baidu.platform.comjni.engine.a.b(30000, c);
         if(d.a_4 != null) {
            d.a_4.b();
            d.a_4 = null;
            b.b();
            b = null;
         }

         d = null;
      }
   }
}
