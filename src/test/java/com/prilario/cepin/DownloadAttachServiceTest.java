package com.prilario.cepin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;
import com.prilario.cepin.download.DownloadAttachService;
import com.prilario.cepin.util.PrefsUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** DownloadAttachService, started as Android starts a service: a newer base-code database replaces the app's. */
@RunWith(RobolectricTestRunner.class)
public class DownloadAttachServiceTest {

	private StubServer server;
	private Application app;
	private HttpServer attachments;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		app = AppHost.install();
	}

	@After
	public void tearDown() {
		if (attachments != null)
			attachments.stop(0);
	}

	private void startService() {
		Robolectric.buildIntentService(DownloadAttachService.class, new Intent(app, DownloadAttachService.class))
				.create().handleIntent();
		AppHost.run(1500);
	}

	/** Where the server's attachment lives: a host on this machine serving this database file. */
	private void attachmentAt(File db) throws Exception {
		byte[] bytes = Files.readAllBytes(db.toPath());
		attachments = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 5);
		attachments.createContext("/Attach/", ex -> {
			ex.sendResponseHeaders(200, bytes.length);
			ex.getResponseBody().write(bytes);
			ex.close();
		});
		attachments.start();
		((JsonObject) server.data("baseDb")).addProperty("Url",
				"http://app3.api-host.example:" + attachments.getAddress().getPort() + "/Attach/base_3.db");
	}

	@Test
	public void newerDatabaseIsDownloadedAndItsVersionKept() throws Exception {
		File newer = File.createTempFile("base3", ".db");
		newer.delete();
		SQLiteDatabase made = SQLiteDatabase.openOrCreateDatabase(newer, null);
		made.execSQL("create table Region (RegionName text)");
		made.execSQL("insert into Region (RegionName) values (?)", new Object[] { "雄安" });
		made.close();
		attachmentAt(newer);

		startService();
		assertEquals("0", server.last("/Common/UpdateDB").params.get("version"));
		assertEquals("3", PrefsUtils.getString2(app, "db_version", ""));
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("base.db").getPath(), null, 0);
		Cursor region = db.rawQuery("select * from Region where RegionName = ?", new String[] { "雄安" });
		assertEquals(1, region.getCount());
		region.close();
		db.close();
	}

	@Test
	public void upToDateOrUnreachableAttachmentLeavesTheDatabase() throws Exception {
		PrefsUtils.putString(app, "db_version", "3");
		startService();
		assertEquals("3", server.last("/Common/UpdateDB").params.get("version"));

		// the seed's attachment host serves no file
		PrefsUtils.putString(app, "db_version", "2");
		startService();
		assertEquals("2", PrefsUtils.getString2(app, "db_version", ""));
		assertFalse(app.getDatabasePath("base.db").exists());
	}
}
