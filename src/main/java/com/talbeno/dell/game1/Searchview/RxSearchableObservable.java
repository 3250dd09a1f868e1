/*
 * Connects a SearchView to a list of city suggestions and to a PublishSubject of query strings.
 * Each non-null text change filters the adapter, shows the list and is emitted on the subject.
 * Submitting hides the list and completes the subject. Closing resets the filter with an empty
 * string. The subject is returned, so subscribers only see text typed after they subscribe.
 */
package com.talbeno.dell.game1.Searchview;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.talbeno.dell.game1.CityAdapterclass;

import io.reactivex.subjects.PublishSubject;

public class RxSearchableObservable
{
    public static PublishSubject<String> fromView(SearchView Searchview, CityAdapterclass cityAdapterclass, ListView listView)
    {
        final PublishSubject<String> subject = PublishSubject.create();
        Searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                listView.setVisibility(View.INVISIBLE);
                // After onComplete the subject ignores further onNext calls, so text typed after a
                // submit still filters the adapter but reaches no subscriber.
                subject.onComplete();


                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s)
            {
                // A null query hides the list and emits nothing.
                if(s==null)
                {
                    cityAdapterclass.filter(null);
                    listView.setVisibility(View.INVISIBLE);
                }
                else
                {
                    listView.setVisibility(View.VISIBLE);
                    cityAdapterclass.filter(s);
                    subject.onNext(s);
                }
                return false;
            }
        });
        // Closing the search box shows every suggestion again.
        Searchview.setOnCloseListener(new SearchView.OnCloseListener()
        { @Override
        public boolean onClose() {
            cityAdapterclass.filter("");
            // Returning true tells the SearchView the close was handled, so it skips its own
            // default close behaviour.
            return true;
        }
        });
        return subject;

    }
}
