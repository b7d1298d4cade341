// Stand-in for Luban's CompressionPredicate (the served fork's API differs from the app's calls).
package top.zibin.luban;

/** Says whether the image at a path should be compressed. */
public interface CompressionPredicate {
    boolean apply(String path);
}
