/*
 * Connects SearchActivity to its layout on top of the toolbar base binding: six views become
 * fields, two views get debounced click handlers, and the query field gets a TextWatcher that
 * forwards each change. The clear icon and the query field are each looked up twice, once as a
 * field and once for their listener, and both lookups resolve to the same view. Unbind removes the
 * click listeners and the watcher, nulls every field, then calls super.unbind. It may run only
 * once.
 */
package com.evritra.londonguide.feature.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evritra.londonguide.R;
import com.evritra.londonguide.core.base.BaseToolbarActivity_ViewBinding;

/**
 * Binds the search screen's views, its two click handlers and the query text watcher; the toolbar is bound by the base binding.
 */
public final class SearchActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SearchActivity target;

  /**
   * This and the next two fields keep the views whose listeners unbind must detach.
   */
  private View onNoResultsActionPressedView;

  private View onClearSearchPressedView;

  private View onSearchTextChangedView;

  /**
   * Kept so unbind can pass this same watcher instance to removeTextChangedListener. Removing a
   * different instance would leave this one attached.
   */
  private TextWatcher onSearchTextChangedViewTextWatcher;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.activity_search_query_clear, "field 'clearSearch'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // Bound as a plain View with no type check, so any view type can serve as the no-results
    // panel.
    target.noResults = Utils.findRequiredView(source, R.id.activity_search_no_results, "field 'noResults'");
    target.poisRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_search_recycler_view, "field 'poisRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_search_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.activity_search_query_edit_text, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_search_no_results_action, "method 'onNoResultsActionPressed'");
    onNoResultsActionPressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoResultsActionPressed$app_googlePlayStoreRelease();
      }
    });
    // Uses the same id as clearSearch above, so the field and this listener refer to one view.
    view = Utils.findRequiredView(source, R.id.activity_search_query_clear, "method 'onClearSearchPressed'");
    onClearSearchPressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearSearchPressed$app_googlePlayStoreRelease();
      }
    });
    // The TextView cast when the watcher is added relies on this id holding a TextView. The
    // EditText bound as search under the same id satisfies that.
    view = Utils.findRequiredView(source, R.id.activity_search_query_edit_text, "method 'onSearchTextChanged'");
    onSearchTextChangedView = view;
    // Only onTextChanged forwards anything, and it passes just the current text p0. The start,
    // before and count arguments are dropped, so the handler sees no edit range.
    onSearchTextChangedViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchTextChanged$app_googlePlayStoreRelease(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Left empty, so the handler is called once per change, from onTextChanged only.
      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(onSearchTextChangedViewTextWatcher);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call finds the target null and throws before any listener removal is retried.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearSearch = null;
    target.coordinatorLayout = null;
    target.noResults = null;
    target.poisRecyclerView = null;
    target.progressBar = null;
    target.search = null;
    onNoResultsActionPressedView.setOnClickListener(null);
    onNoResultsActionPressedView = null;
    onClearSearchPressedView.setOnClickListener(null);
    onClearSearchPressedView = null;
    ((TextView) onSearchTextChangedView).removeTextChangedListener(onSearchTextChangedViewTextWatcher);
    // The watcher and its view are nulled only after removeTextChangedListener, which needs both
    // references.
    onSearchTextChangedViewTextWatcher = null;
    onSearchTextChangedView = null;
    // Delegates last, so the base cleanup follows this class's own.
    super.unbind();
  }
}
