// Stand-in for com.media.player.core.MediaHelper (a player library that is not served): the app
// only declares a field of this type in VideoView and VideoViewFull and never calls it.
package com.media.player.core;

public class MediaHelper {
}
