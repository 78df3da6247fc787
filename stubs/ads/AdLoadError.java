// Stand-in for the ad service's load error: no ad service runs here.
package ads;

public final class AdLoadError {

    /** 3 means no ad to fill the slot. */
    public final int code;

    public AdLoadError(int code) {
        this.code = code;
    }
}
