/*
 * Builds the category tab: a scrolling column holds one radio button per category, and checking a
 * button refills the list beside it. A category whose id is below 1 gets a paged product grid, and
 * any other category gets brand groups with an optional touch index. Categories load only after
 * the first layout pass, because item spacing and brand item width depend on the column's measured
 * width. A jump from the touch index can span two steps, carried by indexPosition and
 * needScrollToIndex. The left title button calls the presenter's load, which answers through
 * showSuccess or showToast; the right one opens the message list.
 */
package com.ch.ddczj.module.category;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterFragment;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.widget.TitleView;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.category.adapter.BrandGroupAdapter;
import com.ch.ddczj.module.category.adapter.ProductAdapter;
import com.ch.ddczj.module.category.bean.Brand;
import com.ch.ddczj.module.category.bean.Category;
import com.ch.ddczj.module.category.bean.Product;
import com.ch.ddczj.module.category.view.CategoryView;
import com.ch.ddczj.module.category.presenter.CategoryPresenter;
import com.ch.ddczj.module.category.widget.TouchIndexView;
import com.ch.ddczj.module.message.MessageListActivity;
import com.ch.ddczj.module.message.bean.PushMessageStateEvent;
import com.ch.ddczj.module.mine.MineSignActivity;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.GridSpacingUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.UserInputUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryFragment extends BasePresenterFragment implements CategoryView {

    @BindView(R.id.sv_category)
    ScrollView mScCategory;
    @BindView(R.id.rg_category)
    RadioGroup mRgCategory;
    @BindView(R.id.xrv_products)
    XRecycleView mXrvProducts;
    @BindView(R.id.ti_character)
    TouchIndexView mIndexView;
    @BindView(R.id.tv_index)
    TextView mTvIndex;

    /**
     * bannerView is the list's single header, holding the banner image and the title row
     * titleLayout; both list modes share it.
     */
    View bannerView, titleLayout;
    /**
     * Shared by both modes; each category selection replaces its reload listener with one matching
     * that mode.
     */
    EmptyView emptyView;
    TitleView titleView2;
    /**
     * Only valid in product mode, and showProducts assumes it is the adapter currently attached.
     */
    ProductAdapter productAdapter;
    /**
     * Only valid in brand mode, and showBrands writes into it.
     */
    BrandGroupAdapter expandableAdapter;
    /**
     * Stays null until the posted runnable in initViews runs; the removes and adds in the
     * selection listener rely on that runnable having already run.
     */
    RecyclerView.ItemDecoration itemDecoration;
    /**
     * The position of the category to check when buttons are built; it comes from the "index"
     * argument and defaults to 0, the first category.
     */
    int selectedIndex;
    /**
     * Screen width minus the category column minus 60dp, passed to BrandGroupAdapter; for example
     * 1080 − 270 − 180 = 630px at density 3.
     */
    int itemWidth;
    /**
     * The adapter position of the group to jump to, already shifted past the two rows that lead
     * the list.
     */
    int indexPosition;
    /**
     * Set when the target lay below the visible rows, so that the next onScrolled call finishes
     * aligning it to the top.
     */
    boolean needScrollToIndex;
    /**
     * Only assigned when a brand category is selected; scrollToIndex and onScrolled read it.
     */
    LinearLayoutManager linearLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public CategoryPresenter newPresenter() {
        return new CategoryPresenter(this);
    }

    @Override
    protected void initViews() {
        // Without arguments selectedIndex keeps its default of 0.
        if (getArguments() != null) {
            selectedIndex = getArguments().getInt("index", 0);
        }

        // The returned title view is kept so that the sticky message event can toggle its red dot
        // later.
        titleView2 = setTitleIconAndTextWithStyle(R.mipmap.ic_sign, R.string.tab_category, 0, R.mipmap.ic_message);
        bannerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_category_banner, null);
        titleLayout = bannerView.findViewById(R.id.ll_category_title);
        mXrvProducts.addHeaderView(bannerView);
        mXrvProducts.setEmptyView(emptyView = new EmptyView(getContext(), R.string.category_products_list_empty, R.mipmap.ic_mine_info_address_empty));
        mXrvProducts.setFlashEnable(false);
        // Runs after layout so that mRgCategory.getWidth() has a real value; starting the category
        // load here guarantees itemDecoration and itemWidth exist before any selection builds an
        // adapter.
        mXrvProducts.post(new Runnable() {
            @Override
            public void run() {
                int width = DensityUtil.getScreenWidth(getContext()) - mRgCategory.getWidth();
                itemDecoration = GridSpacingUtil.createItemDecoration(getContext(), width, 112, 2, 0, 0);
                itemWidth = DensityUtil.getScreenWidth(getContext()) - mRgCategory.getWidth() - DensityUtil.dp2px(getContext(), 60);
                //初始化完毕后才进行加载
                ((CategoryPresenter) getPresenter()).loadCategories();
            }
        });

        mXrvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (needScrollToIndex) {
                    needScrollToIndex = false;
                    // Converts the adapter position into a child index; if the row is still not
                    // laid out, the index is out of range and the jump stops where it is.
                    int index = indexPosition - linearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= index && index < mXrvProducts.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = mXrvProducts.getChildAt(index).getTop();
                        //最后的移动
                        mXrvProducts.scrollBy(0, top);
                    }
                }

            }
        });

        mIndexView.setOnIndexSelectedListener(new TouchIndexView.OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int pos, String index) {
                mTvIndex.setText(index);
                mTvIndex.setVisibility(View.VISIBLE);
                // A negative result means no group matches the touched entry, and the list does
                // not move.
                indexPosition = mIndexView.invalidIndexOf(pos);
                if (indexPosition >= 0) {
                    // The list's refresh row and the banner header come before the groups.
                    indexPosition += 2;
                    scrollToIndex(indexPosition);
                }
            }

            @Override
            public void onSelectionCleared() {
                mTvIndex.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLeftClick(View v) {
        ((CategoryPresenter) getPresenter()).load();
    }

    @Override
    public void onRightOneClick(View v) {
        ActivityNavigator.getInstance().startActivity(getActivity(), MessageListActivity.class, null, true);
    }

    /**
     * Checking the button fires its checked listener, so this also loads that category; pos must
     * be within the built buttons, because getChildAt returns null otherwise and getY would throw.
     */
    public void selectCategory(int pos) {
        View selectedButton = mRgCategory.getChildAt(pos);

        mScCategory.scrollTo(0, (int) selectedButton.getY());
        mRgCategory.check(selectedButton.getId());
    }

    @Override
    public void showSuccess() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.sign_success);
        ActivityNavigator.getInstance().startActivity(getActivity(), MineSignActivity.class, null, true);

    }

    /**
     * One specific error text is handled like a success: it shows the already-signed-today toast
     * and opens the sign page. Every other text is shown as an error toast.
     */
    @Override
    public void showToast(String error) {
        if ("重复操作".equals(error)) {
            ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.sign_today);
            ActivityNavigator.getInstance().startActivity(getActivity(), MineSignActivity.class, null, true);

        } else {
            ToastUtil.showToast(ToastUtil.Result.ERROR, error);
        }
    }

    @Override
    protected void onLoginSucceeded() {
        // Reloads only while the fragment is visible.
        if (!isHidden()) {
            ((CategoryPresenter) getPresenter()).load();
        }
    }

    @Override
    protected void onLoginFailed() {

    }

    /**
     * Rebuilds every button on each call, then checks the one at selectedIndex, which starts
     * loading that category.
     */
    @Override
    public void showCategories(final List<Category> categories) {
        mRgCategory.removeAllViews();

        // Every button fills the column's width and is 55dp tall.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(getContext(), 55));

        for (int i = 0; i < categories.size(); i++) {

            final Category category = categories.get(i);

            final RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.view_category_button, null);
            radioButton.setText(category.getName());
            // The category id is stored as the tag and read back by unboxing in the listener, so
            // the id type must box to Integer.
            radioButton.setTag(category.getId());

            // The last button gets its own background.
            if (i == categories.size() - 1) {
                radioButton.setBackgroundResource(R.drawable.selector_category_radiobutton_last);
            }

            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    // RadioGroup notifies both the newly checked button and the one it unchecks;
                    // the unchecked one only resets its text color.
                    if (b) {

                        final int categoryId = (int) radioButton.getTag();

                        // The list stays hidden until the first result or error arrives;
                        // showProducts and showProductsError reveal it only for page 1, and
                        // showBrands and showBrandsError always do.
                        mXrvProducts.setVisibility(View.INVISIBLE);

                        ImageUtils.loadRoundedImage(getContext()
                                , category.getBanner()
                                , (ImageView) bannerView.findViewById(R.id.iv_banner)
                                , DensityUtil.dp2px(getContext(), 4)
                                , 0);

                        // The id decides the mode: for example, id 0 builds the product grid and
                        // id 5 builds the brand list.
                        if (categoryId < 1) {
                            
                            // The decoration is removed before being added so that selecting
                            // product categories again does not stack duplicate spacing.
                            mXrvProducts.removeItemDecoration(itemDecoration);
                            mXrvProducts.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
                            mXrvProducts.addItemDecoration(itemDecoration);
                            mXrvProducts.setAdapter(productAdapter = new ProductAdapter(R.layout.adapter_category_product_grid_item, new ArrayList<Product>(), getContext(), new BaseRecycleAdapter.OnItemClickListener<Product>() {
                                @Override
                                public void onItemClick(Product data, int position) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "url");
                                    bundle.putString("data", "https://www.app.example/weixin/app/product/prodetail.html?pid=" + data.getPid());
                                    bundle.putBoolean("hasTitle", false);
                                    bundle.putSerializable("category_product", data);
                                    ActivityNavigator.getInstance().startActivity(getActivity(), WebActivity.class, bundle, false);

                                }
                            }));

                            // Refresh is a no-op here; load-more asks for the page after the
                            // adapter's loaded count while more pages remain.
                            mXrvProducts.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
                                @Override
                                public void onRefresh() {

                                }

                                @Override
                                public void onLoadMore() {
                                    if (productAdapter.hasMore()) {
                                        ((CategoryPresenter) getPresenter()).loadProducts(categoryId, productAdapter.getLoadedCount() + 1);
                                    }
                                }
                            });

                            // In product mode the title row shows the category name and the touch
                            // index is hidden.
                            titleLayout.setVisibility(View.VISIBLE);
                            ((TextView) titleLayout.findViewById(R.id.tv_index_title)).setText(radioButton.getText());
                            mIndexView.setVisibility(View.GONE);

                            // Reload retries page 1 of this category.
                            emptyView.setOnReloadClickListener(new EmptyView.OnReloadClickListener() {
                                @Override
                                public void onReloadClick() {
                                    ((CategoryPresenter) getPresenter()).loadProducts(categoryId, 1);
                                }
                            });

                            ((CategoryPresenter) getPresenter()).loadProducts(categoryId, 1);

                        } else {


                            // Brand mode drops the grid spacing and keeps the linear manager so
                            // that index jumps can query the visible range.
                            mXrvProducts.removeItemDecoration(itemDecoration);
                            mXrvProducts.setLayoutManager(linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
                            mXrvProducts.setAdapter(expandableAdapter = new BrandGroupAdapter(R.layout.adapter_category_expandable_item, itemWidth, new ArrayList<Pair<String, List<Brand>>>(), getActivity(), null));
                            // Empty handlers replace the product paging listener, so load-more no
                            // longer requests products while brands are shown.
                            mXrvProducts.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
                                @Override
                                public void onRefresh() {

                                }

                                @Override
                                public void onLoadMore() {

                                }
                            });

                            // The index stays hidden unless showBrands decides to show it.
                            titleLayout.setVisibility(View.GONE);
                            mIndexView.setVisibility(View.GONE);
                            emptyView.setOnReloadClickListener(new EmptyView.OnReloadClickListener() {
                                @Override
                                public void onReloadClick() {
                                    ((CategoryPresenter) getPresenter()).loadBrands(categoryId);
                                }
                            });


                            ((CategoryPresenter) getPresenter()).loadBrands(categoryId);
                        }

                        radioButton.setTextColor(getResources().getColor(R.color.colorPrimary));

                    } else {
                        radioButton.setTextColor(getResources().getColor(R.color.textColorPrimary));

                    }
                }
            });

            // Adding the button before checking it means the check fires its listener, so the
            // initial category loads immediately.
            mRgCategory.addView(radioButton, params);

            if (i == selectedIndex) {

                mScCategory.scrollTo(0, (int) radioButton.getY());
                mRgCategory.check(radioButton.getId());
            }
        }
    }

    @Override
    public void showProducts(BasePagerData<Product> result) {
        productAdapter.setCounts(result.getPageno(), result.getPagetotal());

        // On page 1 the empty view is sized to fill the list below the banner before the list is
        // revealed, and the old rows are cleared.
        if (result.getPageno() == 1) {
            emptyView.getLayoutParams().height = (mXrvProducts.getHeight() - bannerView.getHeight());
            mXrvProducts.setVisibility(View.VISIBLE);
            productAdapter.setData(null);
        }

        productAdapter.appendData(productAdapter.getData(), result.getList());

        // For example, page 2 of 5 only ends loading, while page 5 of 5 also shows the no-more
        // footer.
        if (result.getPageno() < result.getPagetotal()) {

            mXrvProducts.finishLoad();

        } else {

            mXrvProducts.finishLoad();
            mXrvProducts.showNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showProductsError(int page, String error) {
        // A failed first page still reveals the list so that the empty view and its reload button
        // are visible.
        if (page == 1) {
            emptyView.getLayoutParams().height = (mXrvProducts.getHeight() - bannerView.getHeight());
            mXrvProducts.setVisibility(View.VISIBLE);
        }
        mXrvProducts.finishLoad();
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    /**
     * Turns the map into ordered pairs, keeping the LinkedHashMap's insertion order, and collects
     * the keys for the touch index.
     */
    @Override
    public void showBrands(LinkedHashMap<String, List<Brand>> result) {
        List<Pair<String, List<Brand>>> groups = new ArrayList<>();
        Iterator<Map.Entry<String, List<Brand>>> iterator = result.entrySet().iterator();
        List<String> items = new ArrayList<>();
        while (iterator.hasNext()) {

            Map.Entry<String, List<Brand>> entry = iterator.next();
            String key = entry.getKey();
            groups.add(new Pair<String, List<Brand>>(key, entry.getValue()));
            items.add(key);
        }

        // All brands arrive in one response, so the data is replaced and the no-more footer is
        // shown at once.
        expandableAdapter.setData(groups);
        mXrvProducts.finishLoad();
        mXrvProducts.showNoMore(getString(R.string.data_no_more));
        mXrvProducts.setVisibility(View.VISIBLE);
        // The index appears only when at least one group exists and the first key contains no
        // match for the ENGLISH_AND_NUMBER filter's regex; otherwise it stays hidden.
        if (groups.size() > 0) {
            String prefix = groups.get(0).first;
            Pattern pattern = Pattern.compile(UserInputUtil.RegexInputFilter.Filters.ENGLISH_AND_NUMBER.getRegex());
            Matcher matcher = pattern.matcher(prefix);
            if (!matcher.find()) {
                mIndexView.setInvalidItems(items);
                mIndexView.setSelectedItem(null);
                mIndexView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showBrandsError(String error) {
        mXrvProducts.finishLoad();
        mXrvProducts.setVisibility(View.VISIBLE);
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    /**
     * Handles three cases. A target at or above the first visible row is scrolled to the top
     * directly. A visible target is scrolled by its row's top. A target below the visible rows is
     * first brought into view, then aligned in onScrolled. For example, with rows 3 to 8 visible,
     * index 5 scrolls by child 2's top, while index 12 scrolls to position 12 and sets the flag.
     */
    private void scrollToIndex(int index) {

        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();

        if (index <= first) {
            mXrvProducts.scrollToPosition(index);
        } else if (index <= last) {
            int top = mXrvProducts.getChildAt(index - first).getTop();
            mXrvProducts.scrollBy(0, top);
        } else {
            mXrvProducts.scrollToPosition(index);
            needScrollToIndex = true;
        }
    }

    /**
     * Sticky delivery on the main thread also hands over the last event posted before
     * registration; the null check covers events that arrive before initViews has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshMessageState(final PushMessageStateEvent event) {
        if (titleView2 != null) {
            titleView2.setRedDotVisible(event.isHasUnread());
        }
    }
}
