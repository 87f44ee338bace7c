/*
 * Shows either a URL or an HTML string from the launching intent in a WebView and exposes this
 * activity to page scripts under the name android. initViews defers client setup and loading to a
 * posted Runnable. That Runnable installs a WebViewClient that keeps same-host links in the view,
 * hands other links to external apps, and replaces the page with an ErrorView on main-frame
 * failures. currentUrl is updated on every finished page and falls back to the intent's data
 * value; it is reloaded after a retry, a BBSEvent or a successful purchase. Script callbacks build
 * ProductOrder objects from the intent's product and open the purchase screen, or start sharing,
 * chat and the message board.
 */
package com.ch.ddczj.base.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.MyWebView;
import com.ch.ddczj.module.category.bean.BBSEvent;
import com.ch.ddczj.module.category.bean.Product;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.module.home.bean.ProductOrder;
import com.ch.ddczj.module.message.BBSMessageListActivity;
import com.ch.ddczj.module.message.MessageChatActivity;
import com.ch.ddczj.module.purchase.PurchaseOrderActivity;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.NetworkUtils;
import com.ch.ddczj.utils.ShareUtil;
import com.ch.ddczj.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends BaseActivity {
    /**
     * Set at the start of onDestroy so WebView callbacks that arrive afterwards skip showError,
     * because super.onDestroy clears the bound views.
     */
    private boolean destroyed;
    /**
     * Request code for the purchase screen; a RESULT_OK reply reloads the page.
     */
    private static final int REQUEST_CODE_PURCHASE = 1;
    @BindView(R.id.wb_web)
    MyWebView mWebView;
    @BindView(R.id.v_error)
    ErrorView mErrorView;

    /**
     * The last URL whose load finished; it stays null until the first page finishes, and until
     * then reloads use initialData.
     */
    protected String currentUrl;
    /**
     * Holds the data extra: a URL when type is url, or HTML markup when type is html.
     */
    private String initialData;
    /**
     * Set from the product extra; the gobuy methods and share read it, and the gobuy methods also
     * replace its first picture.
     */
    private ActivityProduct product;
    /**
     * Set from the category_product extra and read by share, chat and leaveMes.
     */
    private Product categoryProduct;
    /**
     * Set only when the share extra is true; otherwise the right title icon does nothing.
     */
    protected String shareUrl;
    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        // Client setup and the first load run later in a Runnable posted to the WebView, not
        // inside initViews itself.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.setWebViewClient(new WebViewClient(){

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Records the page to reload after errors or events; it is also used to
                        // tell whether an error belongs to the displayed page.
                        currentUrl = url;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        String host = Uri.parse(url).getHost();
                        String pageHost = view.getUrl() == null ? null : Uri.parse(view.getUrl()).getHost();
                        String initialHost = initialData == null ? null : Uri.parse(initialData).getHost();
                        // Links load inside the view only when their host matches the current page
                        // host or the host of initialData. For example, on a page from host A a
                        // link to A stays in the view, while a link to B, or one with no host such
                        // as a tel: URI, goes to an external app.
                        if (host != null && (host.equals(pageHost) || host.equals(initialHost))) {
                            view.loadUrl(url);
                        } else {
                            try {
                                // If no installed app can handle the link, the exception is
                                // swallowed and nothing opens.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (ActivityNotFoundException e) {
                                // no app can open this link
                            }
                        }
                        // Returning true in every case means the WebView never loads a URL by
                        // itself; loading happens only through the loadUrl call above.
                        return true;
                    }

                    @RequiresApi(api = 21)
                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        if (destroyed) return;
                        // Subresource failures are ignored. Before any page has finished,
                        // currentUrl is null and every main-frame error counts; after that, only
                        // errors for the tracked URL count.
                        if (!request.isForMainFrame()) return;
                        String failingUrl = request.getUrl().toString();
                        if (currentUrl == null || failingUrl.equals(currentUrl)) {
                            // Passes the HTTP status code, for example 404, which ends up in the
                            // error message.
                            showError(errorResponse.getStatusCode());
                        }
                    }

                    @RequiresApi(api = 23)
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        if (destroyed) return;
                        if (!request.isForMainFrame()) return;
                        String failingUrl = request.getUrl().toString();
                        if (currentUrl == null || failingUrl.equals(currentUrl)) {
                            // Here the code is a WebViewClient ERROR_ constant, not an HTTP
                            // status.
                            showError(error.getErrorCode());
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        if (destroyed) return;
                        // This local variable shadows the field, so the field is reached through
                        // WebActivity.this; the error must match both the view's current URL and
                        // the last finished URL.
                        String currentUrl = view.getUrl();
                        if (!failingUrl.equals(currentUrl)) return;
                        if (WebActivity.this.currentUrl == null || failingUrl.equals(WebActivity.this.currentUrl)) {
                            showError(errorCode);
                        }
                    }
                });
                // Every @JavascriptInterface method of this activity becomes callable from page
                // scripts as android.methodName; those calls run on a WebView background thread,
                // not on the UI thread.
                mWebView.addJavascriptInterface(WebActivity.this, "android");
                // Loading starts only after the client and the bridge are installed, so the first
                // page already uses both.
                loadIntentData();
            }
        });

    }

    @Override
    public void onRightOneClick(View v) {
        // Without a shareUrl extra, a click on the share icon is ignored.
        if (shareUrl == null) return;
        ShareUtil.share(this, ShareUtil.createShareContent(this, shareUrl, "逛展会现场，兑精美好礼", R.drawable.logo, "电摩资质、招商大全、行业汇刊，你想知道的都在这里！"),
                false);
    }

    private void loadIntentData() {
        Bundle data = getIntent().getExtras();
        // With no extras nothing is loaded and the title stays as the layout set it.
        if (data != null) {
            String title = data.getString("title");
            String type = data.getString("type");
            initialData  = data.getString("data");
            product = (ActivityProduct) data.getSerializable("product");
            categoryProduct = (Product) data.getSerializable("category_product");
            // hasTitle defaults to true and share defaults to false; share adds the right share
            // icon and records shareUrl.
            if (data.getBoolean("hasTitle", true)) {
                if (data.getBoolean("share", false)) {
                    setTitleText(title).setRightOneIcon(R.mipmap.ic_share);
                    shareUrl = data.getString("shareUrl");
                } else {
                    setTitleText(title);
                }
            } else {
                // Hiding the title requires a layout that contains title_layout.
                findViewById(R.id.title_layout).setVisibility(View.GONE);
            }
            // Any type other than html or url loads nothing.
            if ("html".equals(type)) {
                mWebView.loadHtml(initialData);
            } else if ("url".equals(type)) {
                // currentUrl is normally still null at this point, so initialData is loaded.
                mWebView.loadUrl(currentUrl != null ? currentUrl : initialData);
            }
        }
    }

    private void showError(int errorCode) {
        // When offline, the no-connection text is shown; otherwise the message ends with the error
        // code.
        if (!NetworkUtils.isNetworkConnected(this)) {
            mErrorView.setMessage(getString(R.string.network_no_connection));
        } else {
            mErrorView.setMessage("出错啦，" + errorCode);
        }
        // Retry hides the error, shows the WebView again and reloads the last finished page, or
        // initialData if there is none.
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                mErrorView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                mWebView.loadUrl(currentUrl != null ? currentUrl : initialData);
            }
        });
        mWebView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBackPressed() {
        // Clears the WebView history, then runs the normal back handling of the activity.
        mWebView.clearHistory();
        super.onBackPressed();
    }

    @JavascriptInterface
    public void winbtn() {
        ShareUtil.share(this, ShareUtil.createShareContent(this, "https://www.shop.example/weixin/share/shareDraw.html", getString(R.string.lottery_share_title), R.mipmap.ic_lottery_share_logo,
                getString(R.string.lottery_share_description)),
                false);
    }

    @JavascriptInterface
    public void gobuy(String pid, String logo, String skuid, String ms, String price, String number) {
        ProductOrder payOrder = new ProductOrder();
        payOrder.setPid(Long.parseLong(pid));
        // Replaces the first picture of the shared product with logo, so the list must hold at
        // least one entry.
        product.getPiclist().remove(0);
        product.getPiclist().add(0, logo);
        payOrder.setType(product.getType());
        // The earnest flag applies only to type 1: a null price gives 1 and any price gives 0,
        // while other types get null. For example, type 1 with price "99.5" gives flag 0 and price
        // 99.5.
        payOrder.setIsearnest(product.getType() == 1 ? (price == null ? 1 : 0) : null);
        payOrder.setPrice(price == null ? null : Double.parseDouble(price));
        payOrder.setSkuid(Long.parseLong(skuid));
        payOrder.setSku(ms);
        // Role type 2 parses number as the per value; any other role sets express to true when
        // number is "0" and to false otherwise.
        if (Constants.AppConfig.userInfo.getRoletype() == 2) {
            payOrder.setPer(Integer.parseInt(number));
        } else {
            payOrder.setExpress(number.equals("0"));
        }
        Bundle data = new Bundle();
        data.putSerializable("order", payOrder);
        data.putSerializable("product", product);
        // The order and the modified product go to the purchase screen, and a RESULT_OK reply
        // reloads this page in onActivityResult.
        ActivityNavigator.getInstance().startActivityForResult(this, PurchaseOrderActivity.class, data, REQUEST_CODE_PURCHASE, true);
    }

    @JavascriptInterface
    public void gobuy(String pid, String logo,String skuid, String ms, String price) {
        ProductOrder payOrder = new ProductOrder();
        payOrder.setPid(Long.parseLong(pid));
        product.getPiclist().remove(0);
        product.getPiclist().add(0, logo);
        payOrder.setType(product.getType());
        payOrder.setPrice(price == null ? null : Double.parseDouble(price));
        // This five-argument form fixes the quantity at 1 and does not set the earnest flag or
        // express.
        payOrder.setNum(1);
        payOrder.setSkuid(Long.parseLong(skuid));
        payOrder.setSku(ms);
        Bundle data = new Bundle();
        data.putSerializable("order", payOrder);
        data.putSerializable("product", product);
        ActivityNavigator.getInstance().startActivityForResult(this, PurchaseOrderActivity.class, data, REQUEST_CODE_PURCHASE, true);
    }

    @JavascriptInterface
    public void gobuy(String pid,  String extra,String logo, String price) {
        ProductOrder payOrder = new ProductOrder();
        payOrder.setPid(Long.parseLong(pid));
        product.getPiclist().remove(0);
        product.getPiclist().add(0, logo);
        payOrder.setType(product.getType());
        payOrder.setIsearnest(null);
        payOrder.setPrice(price == null ? null : Double.parseDouble(price));
        payOrder.setNum(1);
        payOrder.setExpress(true);
        Bundle data = new Bundle();
        data.putSerializable("order", payOrder);
        data.putSerializable("product", product);
        ActivityNavigator.getInstance().startActivityForResult(this, PurchaseOrderActivity.class, data, REQUEST_CODE_PURCHASE, true);
    }

    @JavascriptInterface
    public void gogxcbuy(String pid, String logo, String skuid, String ms, String price, String number) {
        ProductOrder payOrder = new ProductOrder();
        payOrder.setPid(Long.parseLong(pid));
        product.getPiclist().remove(0);
        product.getPiclist().add(0, logo);
        payOrder.setType(product.getType());
        payOrder.setIsearnest(product.getType() == 1 ? (price == null ? 1 : 0) : null);
        payOrder.setPrice(price == null ? null : Double.parseDouble(price));
        payOrder.setSkuid(Long.parseLong(skuid));
        payOrder.setSku(ms);
        payOrder.setPer(Integer.parseInt(number));
        Bundle data = new Bundle();
        data.putSerializable("order", payOrder);
        data.putSerializable("product", product);
        ActivityNavigator.getInstance().startActivityForResult(this, PurchaseOrderActivity.class, data, REQUEST_CODE_PURCHASE, true);
    }

    @JavascriptInterface
    public void share(String data) {
        // Product type selects the share page path and the title and description resources. Types
        // 0, 1 and 2 each have their own, any other type uses the generic ones, and the image is
        // the first picture with a !small suffix.
        if (product != null) {
            ShareUtil.share(this, ShareUtil.createShareContentWithImageUrl(this, (product.getType() == 0 ? "https://www.shop.example/weixin/share/limitbuy/limitbuy.html?pid=" : (product.getType() == 1 ? "https://www.shop.example/weixin/share/groupbuy/groupbuy.html?pid=" : (product.getType() == 2 ? "https://www.shop.example/weixin/share/crofound/crofound.html?pid=" : "https://www.shop.example/weixin/share/mall/product/product-detail.html?pid="))) + product.getPid(),
                    String.format(getString(product.getType() == 0 ? R.string.rush_buying_share_title :
                            (product.getType() == 1 ? R.string.group_buying_share_title : (product.getType() == 2 ? R.string.crowd_funding_share_title : R.string.format_string))), product.getName()),
                            "https://www.shop.example" + product.getPiclist().get(0) + "!small", String.format(getString(product.getType() == 0 ? R.string.rush_buying_share_description :
                                    (product.getType() == 1 ? R.string.group_buying_share_description : (product.getType() == 2 ? R.string.crowd_funding_share_description : R.string.new_settle_share_description))), product.getName()))
                    , false);
        } else if (categoryProduct != null){
            // A category product shares its detail page with a title made of brand name, a hyphen
            // and product name; if neither product is set, nothing happens.
            ShareUtil.share(this, ShareUtil.createShareContentWithImageUrl(this, "https://www.shop.example/weixin/share/prodetail/prodetail.html?pid=" + categoryProduct.getPid(),
                    String.format(categoryProduct.getBrandname() + "-" + categoryProduct.getName()),
                    "https://www.shop.example" + categoryProduct.getPiclist().get(0), getString(R.string.product_share)), false);
        }
    }

    @JavascriptInterface
    public void chat(String data) {
        // A uid of 0 means the brand has no chat account, so an error toast is shown instead; this
        // method needs category_product in the intent.
        if (categoryProduct.getUid() == 0) {
            ToastUtil.showToast(ToastUtil.Result.ERROR,"对不起，该品牌暂未开通聊天账号");
        } else {
            Bundle data1 = new Bundle();
            data1.putString("userId", String.valueOf(categoryProduct.getUid()));
            ActivityNavigator.getInstance().startActivity(this, MessageChatActivity.class, data1, true);
        }
    }

    @JavascriptInterface
    public void leaveMes(String data) {
        Bundle data1 = new Bundle();
        // Opens the message board with type 1 and the product id.
        data1.putInt("type", 1);
        data1.putLong("id", categoryProduct.getPid());
        ActivityNavigator.getInstance().startActivity(this, BBSMessageListActivity.class, data1, true);
    }

    @JavascriptInterface
    public void back() {
        // Lets page script close the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBBSEvent(BBSEvent event) {
        // Any BBSEvent reloads the current page while this activity is registered.
        mWebView.loadUrl(currentUrl != null ? currentUrl : initialData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PURCHASE && resultCode == RESULT_OK) {
            mWebView.loadUrl(currentUrl != null ? currentUrl : initialData);
        }
    }

    @Override
    protected boolean isActivityTracked() {
        return false;
    }
}
