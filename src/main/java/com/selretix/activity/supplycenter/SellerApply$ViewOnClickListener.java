/*
 * Handles clicks on the seller application form: the four upload slots, their preview images and
 * delete icons, and the submit button. Tapping an empty slot records which one in photoTarget and
 * opens the shared photo picker popup. Tapping a preview opens ImageActivity on that slot's URL.
 * Deleting clears the URL and re-attaches this listener to the slot. Submit checks that the
 * required images are present and sends a RegisterSellerReq through AddressApi.registerSeller with
 * an ApplySubmitCallback.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.selretix.R;
import com.selretix.net.AddressApi;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.RegisterSellerReq;

class SellerApply$ViewOnClickListener implements View.OnClickListener {
   final SellerApply activity;

   SellerApply$ViewOnClickListener(SellerApply activ){
      activity = activ;
   }

   @Override
   public void onClick(View v) {

      // The intent is built on every click but is only started by the four preview cases.
      Intent intent = new Intent(activity, ImageActivity.class);
      switch(v.getId()){
         case R.id.id_front_layout:
            // photoTarget records which slot the chosen photo fills: 1 ID front, 2 ID back, 3
            // brand, 4 brand authorisation.
            activity.photoTarget = 1;
            activity.photoPopup.showAtLocation(activity.findViewById(R.id.root_view),
                    Gravity.BOTTOM | Gravity.CENTER, 0, 0);
            break;
         case R.id.id_back_layout:
            activity.photoTarget = 2;
            activity.photoPopup.showAtLocation(activity.findViewById(R.id.root_view),
                    Gravity.BOTTOM | Gravity.CENTER, 0, 0);
            break;
         case R.id.brand_layout:
            // The brand slots open the picker only while their flag says that document is
            // provided.
            if (activity.hasBrand) {
               activity.photoTarget = 3;
               activity.photoPopup.showAtLocation(activity.findViewById(R.id.root_view),
                       Gravity.BOTTOM | Gravity.CENTER, 0, 0);
            }
            break;
         case R.id.brand_auth_layout:
            if (activity.hasBrandAuth) {
               activity.photoTarget = 4;
               activity.photoPopup.showAtLocation(activity.findViewById(R.id.root_view),
                       Gravity.BOTTOM | Gravity.CENTER, 0, 0);
            }
            break;
         case R.id.id_front_image:
            intent.putExtra("url", activity.idFrontUrl);
            activity.startActivity(intent);
            break;
         case R.id.id_back_image:
            intent.putExtra("url", activity.idBackUrl);
            activity.startActivity(intent);
            break;
         case R.id.brand_image:
            intent.putExtra("url", activity.brandUrl);
            activity.startActivity(intent);
            break;
         case R.id.brand_auth_image:
            intent.putExtra("url", activity.brandAuthUrl);
            activity.startActivity(intent);
            break;
         case R.id.id_front_delete:
            activity.idFrontImage.setVisibility(View.GONE);
            activity.idFrontDelete.setVisibility(View.GONE);
            // The slot's URL is cleared to empty, which the submit check rejects for the ID
            // images.
            activity.idFrontUrl = "";
            // onCreate detaches a slot layout's listener when it shows a stored image;
            // re-attaching it here lets the slot be picked again.
            activity.idFrontLayout.setOnClickListener(activity.clickListener);
            break;
         case R.id.id_back_delete:
            activity.idBackImage.setVisibility(View.GONE);
            activity.idBackDelete.setVisibility(View.GONE);
            activity.idBackUrl = "";
            activity.idBackLayout.setOnClickListener(activity.clickListener);
            break;
         case R.id.brand_delete:
            activity.brandImage.setVisibility(View.GONE);
            activity.brandDelete.setVisibility(View.GONE);
            activity.brandUrl = "";
            activity.brandLayout.setOnClickListener(activity.clickListener);
            break;
         case R.id.brand_auth_delete:
            activity.brandAuthImage.setVisibility(View.GONE);
            activity.brandAuthDelete.setVisibility(View.GONE);
            activity.brandAuthUrl = "";
            activity.brandAuthLayout.setOnClickListener(activity.clickListener);
            break;
         case R.id.submit: // 处理申请提交信息
            // The checks run in this order and stop at the first gap: ID front, ID back, then
            // brand and brand authorisation only when they are required.
            if ("".equals(activity.idFrontUrl)) {
               ToastUtils.showToast("请选择身份证正面");
            } else if ("".equals(activity.idBackUrl)) {
               ToastUtils.showToast("请选择身份证背面");
            } else if (activity.hasBrand && (activity.brandUrl == null || "".equals(activity.brandUrl))) {
               ToastUtils.showToast("请选择品牌");
            } else if (activity.hasBrandAuth && (activity.brandAuthUrl == null || "".equals(activity.brandAuthUrl))) {
               ToastUtils.showToast("请选择品牌授权");
            } else {
               RegisterSellerReq registerReq = new RegisterSellerReq();
               // The stored member id must parse as a long; Long.valueOf throws otherwise.
               registerReq.setMember_id(Long.valueOf(PrefsUtils.getString("MERBERID", "")));
               registerReq.setFile1_rsurl(activity.idFrontUrl);
               registerReq.setFile2_rsurl(activity.idBackUrl);
               registerReq.setIs_brand(activity.hasBrand);
               // Brand files are attached only when the matching flag is true, while both flags
               // are always sent.
               if (activity.hasBrand) {
                  registerReq.setFile3_rsurl(activity.brandUrl);
               }
               registerReq.setIs_brand_auth(activity.hasBrandAuth);
               if (activity.hasBrandAuth) {
                  registerReq.setFile4_rsurl(activity.brandAuthUrl);
               }
               // For an existing supplier the request carries its id; a first application leaves
               // the id unset.
               if (activity.supplierInfo != null) {
                  registerReq.setId(activity.supplierInfo.getId());
               }

               ApplySubmitCallback callback = new ApplySubmitCallback(activity);
               AddressApi.registerSeller(registerReq, activity, callback);
            }
            break;
         default:
            break;
      }
   }
}
