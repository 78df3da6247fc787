// Stand-in for the ad service's listener type: no ad service runs here.
package ads;

public abstract class AdEventListener {

    public abstract void onLoadFailed(AdLoadError error);

    public abstract void onLoaded();
}
