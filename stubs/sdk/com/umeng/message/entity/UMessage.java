// Stand-in for the Umeng push SDK (not served by Maven Central): push is not rebuilt; no device registration, no network.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

	public String custom;

	public Map<String, String> extra;
}
