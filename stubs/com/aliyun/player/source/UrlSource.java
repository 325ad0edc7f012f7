// Stands in for Aliyun player's url source (com.aliyun.player.source.UrlSource).
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
