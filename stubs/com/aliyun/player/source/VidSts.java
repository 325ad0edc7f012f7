// Stands in for Aliyun player's VOD (vid + STS token) source (com.aliyun.player.source.VidSts); nothing plays one here.
package com.aliyun.player.source;

public class VidSts {
}
