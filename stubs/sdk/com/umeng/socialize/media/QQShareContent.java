// Stand-in for the Umeng socialize SDK (not served by Maven Central): no share panel, no third-party app or network.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
