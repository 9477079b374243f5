/*
 * Routes clicks on the product detail screen by view id. Guarantee tags open a rules web page,
 * store rows open the shop, and the cart and buy buttons open the spec dialog. Share, confirm,
 * rule and coupon dialogs are opened and closed here too. The listener reads and writes the owning
 * activity's fields directly (product, stock, buyCount, the chosen sku, currentDialog) and calls
 * its static helpers. A dialog opened here is therefore closed here through the shared
 * currentDialog field. Spec option views are created without an id, so their clicks fall to the
 * default branch, which selects a spec.
 */
package com.selretix.activity.shopping;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.WebViewActivity;
import com.selretix.activity.supplycenter.ShopActivity;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.UtilsDialog;

/**
 * 事件监听，购买，收藏，分享
 */
class CommodtyDetailActivity$ClickListener
    implements View.OnClickListener
{
    /**
     * Owning screen; every piece of state this listener reads or changes lives there.
     */
    final CommodtyDetailActivity activity;

    private CommodtyDetailActivity$ClickListener(CommodtyDetailActivity activity)
    {
        this.activity = activity;
    }

    CommodtyDetailActivity$ClickListener(CommodtyDetailActivity activity, byte marker)
    {
        this(activity);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.guarantee_is_pay:// 担保交易模板
        {
            // The three guarantee tags share one pattern: a WebViewActivity given a title and a
            // URL constant. bindProduct creates the tags with exactly these ids, so the ids here
            // and there must stay in step.
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("title", "担保服务约定");
            intent.putExtra("url", Constants_Selretix.tradeGuaranteeUrl);
            activity.startActivity(intent);
            break;
        }
        case R.id.guarantee_is_reason:// 7天无理由模版
        {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("title", "7天退货规则");
            intent.putExtra("url", Constants_Selretix.sevenDaysGuaranteeUrl);
            activity.startActivity(intent);
            break;
        }
        case R.id.guarantee_is_all://全国联保模版
        {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("title", "全国联保说明");
            intent.putExtra("url", Constants_Selretix.geniusGuaranteeUrl);
            activity.startActivity(intent);
            break;
        }
		case R.id.detail_store_layout:// 进入店铺
            // product is null between resetViews and the next bind, so the tap is ignored until
            // data has arrived.
            if (activity.product != null)
            {
            	Intent intent = new Intent(activity, ShopActivity.class);
                intent.putExtra("shopId", activity.product.getStore_id());
                activity.startActivity(intent);
            }
            break;
        case R.id.detail_bottom_mid:
            // checkStoreInfo shows the complete-store prompt and returns false when the store flag
            // is "0", which ends the click here.
            if (CommodtyDetailActivity.checkStoreInfo(activity))
            {
                // When shareable is false, a member-game query with openShare=true is started
                // instead of the share dialog. requesting prevents a second query while one is
                // pending, and nothing opens on this click.
                if (!activity.shareable)
                {
                    if (!activity.requesting)
                    {
                        CommodtyDetailActivity.requestMemberGame(activity, true);
                    }
                    break;
                }
                activity.currentDialog = UtilsDialog.createShareDialog(activity.context, this);
                activity.currentDialog.show();
            }
            break;
        case R.id.detail_bottom_left:
            // Same store check as the share row, but the query is made with openShare=false.
            if (CommodtyDetailActivity.checkStoreInfo(activity) && !activity.requesting)
            {
                CommodtyDetailActivity.requestMemberGame(activity, false);
            }
            break;
        case R.id.detail_add_to_cart:// 加入购物车
        	// stock is the product-level count set in bindProduct and zeroed by resetViews, so
        	// adding is refused until product data is bound.
        	if (activity.stock > 0)
			{
				// buyNow=false makes the dialog's confirm branch below send a cart request instead
				// of opening the order page.
				activity.buyNow = false;
				CommodtyDetailActivity.showSkuDialog(activity, false);
				break;
			}
			ToastUtils.showToast("暂无库存");
            break;
        case R.id.detail_buy_now:// 立即购买
        	if (activity.stock > 0)
			{
				// buyNow=true routes the dialog's confirm button to goToConfirmOrder.
				activity.buyNow = true;
				// 活动是否过期或结束
				if (activity.memberGame != null && !activity.memberGame.isIs_can_buy())
				{
					// A bound member game that forbids buying shows its own reason text, and the
					// spec dialog is not opened.
					ToastUtils.showToast(activity.memberGame.getCan_not_buy_reason());
					break;
				}
				CommodtyDetailActivity.showSkuDialog(activity, true);
				break;
			}
			ToastUtils.showToast("暂无库存");
            break;
        case R.id.detail_back:// 返回
            activity.finish();
            break;
        case R.id.detail_favorite:// 收藏
            CommodtyDetailActivity.addToFavorites(activity);
            break;
        case R.id.detail_back_to_top:// 滚到顶部
        	activity.scrollView.scrollTo(0, 0);
        	break;
        case R.id.confirm_no:// 否，即取消
            com.lidroid.xutils.util.LogUtils.d("否");
            // Closes the prompt and clears the field without opening anything else.
            if (activity.currentDialog != null && activity.currentDialog.isShowing())
            {
                activity.currentDialog.dismiss();
                activity.currentDialog = null;
            }
            break;
        case R.id.confirm_ok:// 是
            com.lidroid.xutils.util.LogUtils.d("是");
            if (activity.currentDialog != null && activity.currentDialog.isShowing())
            {
                activity.currentDialog.dismiss();
                activity.currentDialog = null;
            }
            // After the prompt closes, the share dialog takes its place in currentDialog so the
            // share-item branches below can dismiss it.
            activity.currentDialog = UtilsDialog.createShareDialog(activity.context, this);
            activity.currentDialog.show();
            break;
        case R.id.confirm_cancel:// 关闭弹框
            // This is the close button of both the rule dialog and the coupon dialog; each stores
            // itself in currentDialog before showing.
            activity.currentDialog.dismiss();
            activity.currentDialog = null;
            break;
        case R.id.buy_dialog_join:// 加入购物车,立即购买
            // Checks run in order: a spec must be chosen, its stock must cover the count, and the
            // count must be positive. For example, skuStock 2 with buyCount 3 stops at the second
            // check.
            if (TextUtils.isEmpty(activity.skuBarcode))
            {
                ToastUtils.showToast("请选择商品型号规格");
                break;
            }
            if (activity.skuStock < activity.buyCount)
            {
                ToastUtils.showToast("库存不足，请选购其他商品");
                break;
            }
            if (activity.buyCount <= 0)
            {
                ToastUtils.showToast("请输入购买数量");
                break;
            }
            // The dialog is dismissed and then dropped, so the next open rebuilds its options and
            // preselection from the current product.
            if (activity.skuDialog != null)
            {
                activity.skuDialog.dismiss();
                CommodtyDetailActivity.clearSkuDialog(activity);
            }
            // buyNow was set by whichever bottom button opened the dialog and picks the order page
            // over the cart request.
            if (activity.buyNow)
            {
                CommodtyDetailActivity.goToConfirmOrder(activity);
                break;
            }
            CommodtyDetailActivity.addToCart(activity, activity.productId, activity.gameId, activity.skuId, activity.skuBarcode,
                    activity.buyCount, activity.currentPrice);
            break;
        // 分享列表项
        case R.id.share_wx_circle:// 微信好友
            // Each share item records the share only when memberId is non-empty, then closes the
            // share dialog. The numeric arguments pass through to sendShareRecord as written.
            if (!"".equals(activity.memberId)) {
                activity.sendShareRecord(Long.valueOf(activity.memberId).longValue(), activity.product.getId(), "微信分享", 0,
                        (byte) 5, activity.shareId2);
            }
            activity.currentDialog.dismiss();
            activity.currentDialog = null;
            break;
		case R.id.share_wx:// 微信朋友圈
		    if (!"".equals(activity.memberId)) {
				activity.sendShareRecord(Long.valueOf(activity.memberId).longValue(), activity.product.getId(), "朋友圈分享", 1,
				        (byte) 5, activity.shareId2);
			}
			activity.currentDialog.dismiss();
			activity.currentDialog = null;
			break;
		case R.id.share_qq:// QQ好友
		    if (!"".equals(activity.memberId)) {
				activity.sendShareRecord(Long.valueOf(activity.memberId).longValue(), activity.product.getId(), "QQ分享", 2,
				        (byte) 5, activity.shareId2);
			}
			activity.currentDialog.dismiss();
			activity.currentDialog = null;
			break;
		case R.id.share_qqZone:// QQ空间
		    if (!"".equals(activity.memberId)) {
				activity.sendShareRecord(Long.valueOf(activity.memberId).longValue(), activity.product.getId(), "QQ空间分享", 3,
				        (byte) 5, activity.shareId2);
			}
			activity.currentDialog.dismiss();
			activity.currentDialog = null;
			break;
		case R.id.share_wb:// 微博
		    if (!"".equals(activity.memberId)) {
		    	// This item records the user, the product and the report through three separate
		    	// calls rather than sendShareRecord.
		    	activity.recordShareUser(Long.valueOf(activity.memberId).longValue());
				activity.recordShareProduct(activity.product.getId());
				activity.reportShare((byte) 5, activity.shareId2);
			}
			activity.currentDialog.dismiss();
			activity.currentDialog = null;
			break;
		case R.id.share_mms:// 其他
		    if (!"".equals(activity.memberId)) {
				activity.sendShareRecord(Long.valueOf(activity.memberId).longValue(), activity.product.getId(), "其他分享", 5,
				        (byte) 5, activity.shareId2);
			}
			activity.currentDialog.dismiss();
			activity.currentDialog = null;
			break;
        case R.id.detail_enter_store:// 进入店铺
            if (activity.product != null)
            {
                Intent intent = new Intent(activity, ShopActivity.class);
                intent.putExtra("shopId", activity.product.getStore_id());
                activity.startActivity(intent);
            }
            break;
        case R.id.detail_game_rule_layout:// 营销规则
        {
            Context context = activity.context;
            String title = activity.gameTitle;
            String rule = activity.gameRule;
            // Built afresh on each tap from gameTitle and gameRule, which bindProduct fills only
            // when the product carries a game title.
            Dialog dialog = new Dialog(context, R.style.BuyProductDialog);
            dialog.setContentView(R.layout.dialog_game_rule);
            ((TextView) dialog.findViewById(R.id.game_rule_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.game_rule_content)).setText(rule);
            // Wiring the close button to this listener sends it through the confirm_cancel branch
            // above.
            dialog.findViewById(R.id.confirm_cancel).setOnClickListener(this);
            UtilsDialog.setDialogWindow(context, dialog, false);
            activity.currentDialog = dialog;
            activity.currentDialog.show();
            break;
        }
        case R.id.detail_coupon_layout:// 优惠券
            CommodtyDetailActivity.showCouponDialog(activity);
            break;
        default:// 规格选项
            // The spec TextViews made in showSkuDialog never get an id, so their clicks land here.
            CommodtyDetailActivity.selectSku(activity, v);
            break;
        }
    }
}
