/*
 * Shows one news source's feed items as a scrolling list of rows with a title, a date and a
 * thumbnail. Tapping a row opens a detail screen, and a long press opens a menu to save or delete
 * the item or share it. The fragment holds a feed item list: reload either starts an RssProcessing
 * task with the fragment's url when that list is null or empty, or goes straight to updateUI,
 * which binds the list to the RecyclerView through a single adapter. Callers set the url and the
 * web type before the view is created, because onCreateView reloads and copies the web type. Two
 * statics, mHandler and static_webtype, are overwritten by each onCreateView and read by every
 * adapter's popup menu, so a delete from the collections list reruns updateUI on the most recently
 * created fragment.
 */
package htmt.InstantNews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import htmt.InstantNews.handler.RssProcessing;

import java.util.List;

public class NewsListFragment extends Fragment
{
    /**
     * Shared by all instances and replaced in each onCreateView; any message sent to it runs
     * updateUI on the fragment that created it last.
     */
    static Handler mHandler;

    /**
     * Binds FeedItem rows and wires each row's click, long press and thumbnail loading.
     */
    public static class SimpleStringRecyclerViewAdapter extends RecyclerView.Adapter<SimpleStringRecyclerViewAdapter.ViewHolder>
    {
        /**
         * Kept for the Glide request and for starting the share chooser from the popup menu.
         */
        Context context;
        private final TypedValue mTypedValue = new TypedValue();

        /**
         * The list object passed in, not a copy, so changes to it show once the RecyclerView
         * rebinds; a null list shows zero rows.
         */
        private List<FeedItem> mValues;

        /**
         * Caches the avatar, title and publication date views, looked up once per inflated
         * list_item layout.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder
        {
            public final View mView;
            public final ImageView mImageView;
            public final TextView mTextView;
            public final TextView mpubDate;

            public ViewHolder(View view)
            {
                super(view);
                mView = view;
                mImageView = view.findViewById(R.id.avatar);
                mTextView = view.findViewById(R.id.text1);
                mpubDate = view.findViewById(R.id.pubDate);
            }
        }

        public SimpleStringRecyclerViewAdapter(Context context, List<FeedItem> items)
        {
            this.context = context;
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);

            mValues = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // attachToRoot is false because the RecyclerView adds the row to itself when it is
            // bound.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position)
        {
            // item and position are final so the anonymous listeners below can capture them; the
            // captured position is the one at bind time.
            final FeedItem item = mValues.get(position);
            holder.mTextView.setText(item.title);
            holder.mpubDate.setText(item.pubDate);

            holder.mView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, NewsDetailActivity.class);

                    // The whole FeedItem goes in the "item" extra rather than as separate fields.
                    intent.putExtra("item", item);

                    context.startActivity(intent);
                }
            });
            holder.mView.setOnLongClickListener(new View.OnLongClickListener()
            {
                // Sends the title as the subject and the link as the text through a chooser; with
                // a null item the chooser still opens, with an empty text/plain intent.
                void shareNews(FeedItem fdItem)
                {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    if (fdItem != null)
                    {
                        intent.putExtra(Intent.EXTRA_SUBJECT, fdItem.title);
                        intent.putExtra(Intent.EXTRA_TEXT, fdItem.link);
                    }
                    context.startActivity(Intent.createChooser(intent, "Share link!"));
                }

                // Builds the options menu anchored on the pressed row; its first entry saves the
                // item, or deletes it when the current list is the collections list.
                private void ShowPopupMenu(Context context, ViewHolder vh)
                {
                    PopupMenu popupMenu = new PopupMenu(context, vh.mView);
                    popupMenu.inflate(R.menu.options_menu);

                    Menu menu = popupMenu.getMenu();

                    // In the collections list the first entry removes instead of saving
                    if (static_webtype == WEBTYPE.MyCollections)
                    {
                        menu.getItem(0).setTitle("Delete");
                    }
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                    {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem)
                        {
                            switch (menuItem.getItemId())
                            {
                                case R.id.save_collection:
                                {
                                    // The branch depends on the shared static_webtype, not on this
                                    // adapter's own list.
                                    if (static_webtype != WEBTYPE.MyCollections)
                                    {
                                        MainActivity.db.addNews(item);
                                    }
                                    else
                                    {
                                        // After the delete, an empty message goes to the shared
                                        // handler so that updateUI runs again and the list is
                                        // rebound.
                                        MainActivity.db.deleteNews(position, item);
                                        Message msg = mHandler.obtainMessage();
                                        mHandler.sendMessage(msg);
                                    }

                                    break;
                                }
                                case R.id.share:
                                {
                                    shareNews(item);
                                    break;
                                }
                            }
                            // Returning true marks every click as handled, including ids that
                            // match neither case.
                            return true;
                        }
                    });

                    popupMenu.show();
                }

                @Override
                public boolean onLongClick(View view)
                {
                    Context context = view.getContext();
                    ShowPopupMenu(context, holder);
                    // Consumed, so the framework delivers no click on release.
                    return true;
                }
            });

            // Thumbnails load center-cropped into the avatar view, using the static options object
            // shared by all rows.
            Glide.with(context)
                    .load(item.thumbnailUrl)
                    .apply(options.centerCrop())
                    .into(holder.mImageView);

        }

        @Override
        public int getItemCount()
        {
            return mValues != null ? mValues.size() : 0;
        }
    }

    /**
     * Feed address passed to RssProcessing when reload finds no items.
     */
    private String url;
    public String tabTitle;
    public WEBTYPE webtype;
    public String title;

    /**
     * Copy of the last created fragment's webtype; the popup menu reads it to choose between save
     * and delete.
     */
    static WEBTYPE static_webtype;
    /**
     * Stays null until setFeedItems is called; getItemCount treats null as zero rows.
     */
    public List<FeedItem> feedItems = null;
    RecyclerView rv = null;
    static RequestOptions options = new RequestOptions();
    /**
     * Created once, by the first updateUI call that finds an activity, and reused by later calls.
     */
    SimpleStringRecyclerViewAdapter adapter = null;

    void setFeedItems(List<FeedItem> feedItems)
    {
        this.feedItems = feedItems;
    }

    /**
     * Makes the detach and attach in setUserVisibleHint happen at most once per instance.
     */
    private boolean _hasLoadedOnce = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // A hint that arrives before the fragment is visible is ignored and does not use up the
        // one-time load.
        if (this.isVisible())
        {
            if ((isVisibleToUser == true) && (false == _hasLoadedOnce))
            {
                _hasLoadedOnce = true;

                // Re-attach the fragment so its view is rebuilt on first display
                final FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.detach(this);
                // Detaching and attaching in one transaction drops the view and has onCreateView
                // build it again, which calls reload.
                ft.attach(this).commit();
                // Runs now against the current rv, before the committed transaction takes effect.
                updateUI();
            }
        }
    }


    /**
     * Fetches only when there is nothing to show; an existing non-empty list is bound as it is, so
     * a refresh needs the list emptied first.
     */
    public void reload()
    {
        if (feedItems == null || feedItems.size() == 0)
        {
            new RssProcessing(url, this).execute();
        }
        else
        {
            updateUI();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rv = (RecyclerView) inflater.inflate(R.layout.fragment_news_list, container, false);

        // rv must be set before this call, because a non-empty list goes straight to updateUI,
        // which does nothing while rv is null.
        reload();

        static_webtype = webtype;

        // Replaces any earlier fragment's handler; every message, whatever its content, rebinds
        // this fragment's list.
        mHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                updateUI();
            }
        };

        return rv;
    }

    /**
     * Returns this so the url can be set in the same expression that creates the fragment.
     */
    public Fragment setURL(String url)
    {
        this.url = url;
        return this;
    }

    /**
     * Sets a fresh LinearLayoutManager on every call. The adapter wraps whatever list feedItems
     * held when the adapter was first built, so a list assigned later does not reach it. With no
     * activity yet, adapter stays null and the RecyclerView is given no adapter.
     */
    public void updateUI()
    {
        if (rv != null)
        {
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));

            if (null == adapter)
            {
                FragmentActivity activity = this.getActivity();
                if (activity != null) adapter = new SimpleStringRecyclerViewAdapter(activity, feedItems);
            }

            rv.setAdapter(adapter);
        }
    }

    /**
     * Must be called before onCreateView, which copies the value into static_webtype;
     * CreateHandler also switches on it.
     */
    public void setWebType(WEBTYPE webtype)
    {
        this.webtype = webtype;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
