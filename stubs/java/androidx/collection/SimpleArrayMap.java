// Stand-in for the collection library's SimpleArrayMap (used only by branches the app never reaches).
package androidx.collection;

public class SimpleArrayMap extends java.util.HashMap {
}
