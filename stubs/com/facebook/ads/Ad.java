// Stand-in for the second ad SDK's ad type (not the real SDK).
package com.facebook.ads;

public interface Ad {
}
