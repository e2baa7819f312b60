// Stand-in for the collection library's simple array map (used only by branches the app never reaches).
package collections;

public class SimpleMap extends java.util.HashMap {
}
