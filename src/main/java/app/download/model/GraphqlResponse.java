package app.download.model;

import j.f.f.z.b;

import java.io.Serializable;

/**
 * Top-level shape: the media sits two levels down, under graphql and then shortcode_media.
 */
public class GraphqlResponse implements Serializable {
    @b("graphql")
    private ShortcodeData graphql;

    public ShortcodeData getGraphql() {
        return graphql;
    }
}
