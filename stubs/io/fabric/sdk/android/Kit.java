// Stand-in for Fabric's Kit (io.fabric.sdk.android): not served by any registry here; only the type
// Fabric.with takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
