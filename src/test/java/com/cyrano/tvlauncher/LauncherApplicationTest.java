/*
 * Robolectric test of the running launcher. It fetches the asset page and a missing asset, uploads
 * a real APK and a one-byte non-APK, and checks the JSON replies and the toasts shown.
 */
package com.cyrano.tvlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherApplicationTest {

  private String send(String path, byte[] body) throws Exception {
    Future<String> reply = Executors.newSingleThreadExecutor().submit(() -> {
      HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8899" + path).openConnection();
      if (body != null) {
        c.setDoOutput(true);
        c.getOutputStream().write(body);
      }
      // A non-200 response returns its status code as text, such as "404"; otherwise only the
      // first body line is returned, so the page check sees just the doctype.
      return c.getResponseCode() != 200 ? "" + c.getResponseCode() : new Scanner(c.getInputStream(), "UTF-8").nextLine();
    });
    // The request runs on another thread because the upload handler blocks until the main-looper
    // handler answers. Pumping the UI looper every 10 ms, up to 3000 times (about 30 s), lets that
    // handler run.
    for (int i = 0; i < 3000 && !reply.isDone(); i++) {
      ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
      Thread.sleep(10);
    }
    // A timeout gives null, which fails the caller's equality check.
    return reply.isDone() ? reply.get() : null;
  }

  private String toast() {
    TextView view = (TextView) ShadowToast.getLatestToast().getView();
    // The left compound drawable must be present, meaning an icon was passed to showToast.
    assertNotNull(view.getCompoundDrawables()[0]);
    return view.getText().toString();
  }

  @Test
  public void servesPageAndInstallsUploads() throws Exception {
    assertEquals("<!DOCTYPE html>", send("/", null));
    assertEquals("404", send("/missing.js", null));
    byte[] apk = Files.readAllBytes(Paths.get("target/app.apk"));
    assertEquals("{\"installation\":true}", send("/upload.action?name=app.apk", apk));
    assertEquals(LauncherApplication.class.getName() + "安装成功!", toast());
    // One zero byte isn't a package, so the toast falls back to the file name a.txt.
    assertEquals("{\"installation\":false}", send("/upload.action?name=a.txt", new byte[1]));
    assertEquals("a.txt安装失败!", toast());
  }
}
