// Stand-in for the Rong IM message types (not served by a registry).
package io.rong.message;

import io.rong.imlib.RongIMClient;

public class VoiceMessage extends RongIMClient.MessageContent {
}
