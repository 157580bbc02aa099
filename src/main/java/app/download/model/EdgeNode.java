package app.download.model;

import j.f.f.z.b;

import java.io.Serializable;

/**
 * Wraps one sidecar child under the "node" key of each edge.
 */
public class EdgeNode implements Serializable {
    @b("node")
    private MediaItem node;

    public MediaItem getNode() {
        return node;
    }
}
