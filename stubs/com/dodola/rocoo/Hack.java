// Stand-in for RocooFix's anti-verify marker class com.dodola.rocoo.Hack (only its class literal is used).
package com.dodola.rocoo;

public class Hack {
}
