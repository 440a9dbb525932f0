package com.welvono;

import com.welvono.utils.Constants;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** Seeds and reads the test's Parse server (server/start.sh) with its master key. */
final class Server {
	static final String URL = "http://localhost:1337/parse";

	static JSONObject call(String method, String path, String type, byte[] body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(URL + path).openConnection();
		c.setRequestMethod(method);
		c.setRequestProperty("X-Parse-Application-Id", Constants.APPKEY);
		c.setRequestProperty("X-Parse-Master-Key", "welvono-test-master-key");
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", type);
			c.getOutputStream().write(body);
		}
		try (InputStream in = c.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Empties the classes; one not made yet is fine. */
	static void purge(String... classes) throws Exception {
		for (String name : classes) {
			try {
				call("DELETE", "/purge/" + name, null, null);
			} catch (IOException notYetMade) {
			}
		}
	}

	/** Adds a row from JSON whose single quotes stand for double ones. */
	static void add(String className, String json) throws Exception {
		call("POST", "/classes/" + className, "application/json",
				json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
	}

	/** Uploads the bytes and returns the JSON of a File column pointing at them. */
	static String file(String name, byte[] bytes, String type) throws Exception {
		String stored = call("POST", "/files/" + name, type, bytes).getString("name");
		return "{'__type':'File','name':'" + stored + "'}";
	}

	/** A small PNG of one colour, uploaded as a file. */
	static String png(String name, int rgb) throws Exception {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(new Color(rgb));
		g.fillRect(0, 0, 16, 16);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return file(name, out.toByteArray(), "image/png");
	}

	static JSONObject user(String objectId) throws Exception {
		return call("GET", "/users/" + objectId, null, null);
	}
}
