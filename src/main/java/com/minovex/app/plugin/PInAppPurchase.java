/*
 * Static constants for in-app billing: a base64 public key and the product ids for four one-time
 * purchases and two subscriptions. The key field is public and not final, so other code can
 * reassign it at runtime.
 */
package com.minovex.app.plugin;

public class PInAppPurchase {
    public static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    public static final String SKU_200 = "com.minovex.200";
    public static final String SKU_600 = "com.minovex.600";
    public static final String SKU_1000 = "com.minovex.1k";
    public static final String SKU_10000 = "com.minovex.10k";
    public static final String SKU_SUBSCRIPTIONS_MONTHLY = "com.minovex.monthly";
    public static final String SKU_SUBSCRIPTIONS_ANNUALLY = "com.minovex.annually";
}
