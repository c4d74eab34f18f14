// Stand-in for RxHttp's rxhttp.wrapper.cahce.CacheMode (RxHttp is not served by any registry;
// the package name keeps the library's own spelling). Only the mode the app sets.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Ask the network first; when the request fails, answer with the last reply cached for it. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
