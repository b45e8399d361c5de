package bc;

import android.app.Activity;

/**
 * Plain stand-in for the premium (billing) and app-rating preferences service, which is not
 * rebuilt. Nothing is ever bought here: g() answers unpaid unless a test sets it, and the purchase
 * flow only tells the user that purchases are not available.
 */
public final class j_2 {

    public static final Holder z = new Holder();

    /** The rating state: h marks a happy moment, i counts the happy-moment flows run. */
    public final RatingState l = new RatingState();

    private boolean purchased;

    /** Whether the premium product (no ads) was bought. */
    public boolean g() {
        return purchased;
    }

    /** For tests only: the app never calls it. */
    public void setPurchasedForTest(boolean purchased) {
        this.purchased = purchased;
    }

    /** The purchase flow: no billing service here, so it ends unpaid. */
    public void a(Activity activity) {
        xc.a_2.b(activity, "Purchases are not available").show();
    }

    public static final class Holder {

        private j_2 instance;

        /**
         * Lazily makes one j_2 on the first call and returns that same instance afterwards;
         * synchronized, so concurrent first calls share one.
         */
        public synchronized j_2 a() {
            if (instance == null) {
                instance = new j_2();
            }
            return instance;
        }
    }

    public static final class RatingState {
        public boolean h;
        public int i;
    }
}
