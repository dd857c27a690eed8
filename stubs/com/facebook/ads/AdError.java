// Stand-in for the Facebook Audience Network SDK (no ad network can be reached here): why no ad loaded.
package com.facebook.ads;

/**
 * Carries no code or message here, unlike the SDK's AdError.
 */
public class AdError {
}
