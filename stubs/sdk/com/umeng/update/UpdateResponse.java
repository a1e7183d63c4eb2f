// Stand-in for the Umeng update SDK (not served by Maven Central): reaches no update server.
package com.umeng.update;

/**
 * Carries nothing; the SDK's response holds the new version's details.
 */
public class UpdateResponse {
}
