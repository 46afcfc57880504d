/*
 * A static initializer builds empty lists, an empty string set and fresh bundles. It then checks
 * that the property weights bundle is empty before wrapping the lists in unmodifiable views. The
 * weights bundle is a new Bundle with nothing put into it, so the check passes and the else branch
 * runs.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;

public final class SearchRankingConfig{

    static{
        ArrayList firstList = new ArrayList();
        ArrayList secondList = new ArrayList();
        new Bundle();
        ArrayList thirdList = new ArrayList();
        JsonStringSet stringSet=new JsonStringSet(0);
        new Bundle();
        BaseBundle weightsBundle=new Bundle();
        ArrayList fourthList = new ArrayList();
        ArrayList fifthList = new ArrayList();
        ArrayList sixthList = new ArrayList();
        ArrayList seventhList = new ArrayList();
        // Property weights are rejected unless the ranking strategy is one of the two named in the
        // message.
        if (!weightsBundle.isEmpty()) {
            ArgumentChecks.fail("Property weights are only compatible with the RANKING_STRATEGY_RELEVANCE_SCORE and RANKING_STRATEGY_ADVANCED_RANKING_EXPRESSION ranking strategies.");
        } else {
            ArrayList copiedList = new ArrayList(stringSet);
            Collections.unmodifiableList(firstList);
            Collections.unmodifiableList(secondList);
            Collections.unmodifiableList(thirdList);
            Collections.unmodifiableList(copiedList);
            Collections.unmodifiableList(fourthList);
            Collections.unmodifiableList(seventhList);
            Collections.unmodifiableList(fifthList);
            Collections.unmodifiableList(sixthList);
        }
    }
}
