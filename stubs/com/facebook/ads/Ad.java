// Stand-in for Facebook Audience Network's Ad (com.facebook.ads, not served here).
package com.facebook.ads;

public interface Ad {
}
