/*
 * Files and text fields a request hands to MultipartHurlStack for its body.
 */
package com.prilario.cepin.volley.request;

import java.io.File;
import java.util.Map;

public interface MultipartParams {

	Map<String, File> getFiles();
	Map<String, String> getTextParams();
	
}
