/*
 * Maps Android layout resource ids and root-view tags to concrete ViewDataBinding classes for the
 * data binding library. A static SparseIntArray turns each R.layout id into a dense internal id
 * from 1 to 174. getDataBinder reads the root view's tag, routes the internal id in blocks of 50
 * to one of four switch methods, and each case builds the class chosen by whether the tag names
 * the base "layout/" folder or the "layout-large/" folder. getLayoutId goes the other way, from a
 * tag string back to an R.layout id, through a second table that holds every folder variant, and
 * convertBrIdToString names the binding variable ids. All tables are filled in static initializers
 * and only read afterwards, and collectDependencies returns three further mappers.
 */
package com.peltara.literacy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.databinding.ActivityAccountManagerBindingImpl;
import com.peltara.literacy.databinding.ActivityAccountManagerBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityBookPagerBindingImpl;
import com.peltara.literacy.databinding.ActivityBookPagerBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityBookSpeakingWorkBindingImpl;
import com.peltara.literacy.databinding.ActivityCheckCodeBindingImpl;
import com.peltara.literacy.databinding.ActivityCheckCodeBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityCouponBindingImpl;
import com.peltara.literacy.databinding.ActivityEditUserInfoBindingImpl;
import com.peltara.literacy.databinding.ActivityEditUserInfoBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityEngDubbingWorkBindingImpl;
import com.peltara.literacy.databinding.ActivityEngGameBindingImpl;
import com.peltara.literacy.databinding.ActivityEngGameBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityEngHomeworkEditTextBindingImpl;
import com.peltara.literacy.databinding.ActivityEngHomeworkHomeBindingImpl;
import com.peltara.literacy.databinding.ActivityEngHomeworkHomeBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityEnglishCourseDetailBindingImpl;
import com.peltara.literacy.databinding.ActivityGuide2BindingImpl;
import com.peltara.literacy.databinding.ActivityHomeBindingImpl;
import com.peltara.literacy.databinding.ActivityHomeBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityImagePickerBindingImpl;
import com.peltara.literacy.databinding.ActivityIntroVideoBindingImpl;
import com.peltara.literacy.databinding.ActivityIntroVideoBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityLandscapeLineBindingImpl;
import com.peltara.literacy.databinding.ActivityLandscapeLineBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityLandscapeLineLevelBindingImpl;
import com.peltara.literacy.databinding.ActivityLandscapeLineLevelBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityLandscapeLineSecondBindingImpl;
import com.peltara.literacy.databinding.ActivityLandscapeLineSecondBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityLandscapeSpeakingBindingImpl;
import com.peltara.literacy.databinding.ActivityLandscapeSpeakingBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityLoginRegisterBindingImpl;
import com.peltara.literacy.databinding.ActivityLoginRegisterBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityMineBindingImpl;
import com.peltara.literacy.databinding.ActivityMineBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityMipushBindingImpl;
import com.peltara.literacy.databinding.ActivityModifyPhoneNumBindingImpl;
import com.peltara.literacy.databinding.ActivityModifyPhoneNumBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityMultiMediaBindingImpl;
import com.peltara.literacy.databinding.ActivityMultiMediaBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityMyCouponBindingImpl;
import com.peltara.literacy.databinding.ActivityNewsSettingBindingImpl;
import com.peltara.literacy.databinding.ActivityNewsSettingBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityPreviewPictureOrVideoBindingImpl;
import com.peltara.literacy.databinding.ActivityProductDetailBindingImpl;
import com.peltara.literacy.databinding.ActivityProductDetailBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityPromiseProtocalBindingImpl;
import com.peltara.literacy.databinding.ActivityPwdModifyBindingImpl;
import com.peltara.literacy.databinding.ActivityPwdModifyBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityRedeemcodeResultBindingImpl;
import com.peltara.literacy.databinding.ActivityRegisterAwardBindingImpl;
import com.peltara.literacy.databinding.ActivitySettingBindingImpl;
import com.peltara.literacy.databinding.ActivitySettingBindingLargeImpl;
import com.peltara.literacy.databinding.ActivitySplashSplashBindingImpl;
import com.peltara.literacy.databinding.ActivitySplashSplashBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityUserInfoBindingImpl;
import com.peltara.literacy.databinding.ActivityUserInfoBindingLargeImpl;
import com.peltara.literacy.databinding.ActivityUserMyOrderBindingImpl;
import com.peltara.literacy.databinding.ActivityWxDemoBindingImpl;
import com.peltara.literacy.databinding.AdapterHomeworkNinePatchContentBindingImpl;
import com.peltara.literacy.databinding.AdapterHomeworkNinePatchContentBindingLargeImpl;
import com.peltara.literacy.databinding.BaseListBindingImpl;
import com.peltara.literacy.databinding.CommonEmptyBindingImpl;
import com.peltara.literacy.databinding.CommonEmptyBindingLargeImpl;
import com.peltara.literacy.databinding.CommonFilterEmptyBindingImpl;
import com.peltara.literacy.databinding.CommonFilterEmptyBindingLargeImpl;
import com.peltara.literacy.databinding.CourseBookDetailKnowledgeBindingImpl;
import com.peltara.literacy.databinding.CourseBookPagerBindingImpl;
import com.peltara.literacy.databinding.CourseBookTextItemBindingImpl;
import com.peltara.literacy.databinding.CourseBookTipDialogBindingImpl;
import com.peltara.literacy.databinding.CourseBookTranslationBindingImpl;
import com.peltara.literacy.databinding.CourseBookTranslationBindingLargeImpl;
import com.peltara.literacy.databinding.CustomGameWebReloadBindingImpl;
import com.peltara.literacy.databinding.DialogBabyGenderBindingImpl;
import com.peltara.literacy.databinding.DialogBatchDeleteBindingImpl;
import com.peltara.literacy.databinding.DialogBottomListBindingImpl;
import com.peltara.literacy.databinding.DialogConfirmBindingImpl;
import com.peltara.literacy.databinding.DialogCouponListBindingImpl;
import com.peltara.literacy.databinding.DialogCourseEarlyRewardsBindingImpl;
import com.peltara.literacy.databinding.DialogCourseExitTipBindingImpl;
import com.peltara.literacy.databinding.DialogCourseExitTipBindingLargeImpl;
import com.peltara.literacy.databinding.DialogDeleteMyLikeBindingImpl;
import com.peltara.literacy.databinding.DialogEditBindingImpl;
import com.peltara.literacy.databinding.DialogLandscapeAttentionBindingImpl;
import com.peltara.literacy.databinding.DialogLandscapeAttentionBindingLargeImpl;
import com.peltara.literacy.databinding.DialogLandscapeParentVerifyBindingImpl;
import com.peltara.literacy.databinding.DialogLandscapeParentVerifyBindingLargeImpl;
import com.peltara.literacy.databinding.DialogLandscapeShareBindingImpl;
import com.peltara.literacy.databinding.DialogMemberRelationBindingImpl;
import com.peltara.literacy.databinding.DialogMiniProgramTestBindingImpl;
import com.peltara.literacy.databinding.DialogPhotoPickerBindingImpl;
import com.peltara.literacy.databinding.DialogPortraitParentVerifyBindingImpl;
import com.peltara.literacy.databinding.DialogRemindBindingImpl;
import com.peltara.literacy.databinding.DialogRulesBindingImpl;
import com.peltara.literacy.databinding.DialogShareBottomTwoBindingImpl;
import com.peltara.literacy.databinding.DialogShareUnlockLandscapeBindingImpl;
import com.peltara.literacy.databinding.DialogShareUnlockLandscapeTwoBindingImpl;
import com.peltara.literacy.databinding.DialogSplashBindingImpl;
import com.peltara.literacy.databinding.DialogSysFinishRewardBindingImpl;
import com.peltara.literacy.databinding.DialogTestChangeBaseUrlBindingImpl;
import com.peltara.literacy.databinding.DialogTipBindingImpl;
import com.peltara.literacy.databinding.DialogTipBindingLargeImpl;
import com.peltara.literacy.databinding.DialogUserProtocolBindingImpl;
import com.peltara.literacy.databinding.DialogUserProtocolBindingLargeImpl;
import com.peltara.literacy.databinding.DialogWeexPageTestBindingImpl;
import com.peltara.literacy.databinding.EngCommonBindingImpl;
import com.peltara.literacy.databinding.EngDubbingBindingImpl;
import com.peltara.literacy.databinding.EngDubbingBindingLargeImpl;
import com.peltara.literacy.databinding.EngDubbingFragmentBindingImpl;
import com.peltara.literacy.databinding.EngDubbingFragmentBindingLargeImpl;
import com.peltara.literacy.databinding.EngDubbingStartBindingImpl;
import com.peltara.literacy.databinding.EngDubbingStartBindingLargeImpl;
import com.peltara.literacy.databinding.EngHomeworkSubmitFragmentBindingImpl;
import com.peltara.literacy.databinding.EngHomeworkSubmitFragmentBindingLargeImpl;
import com.peltara.literacy.databinding.EngInteractionBindingImpl;
import com.peltara.literacy.databinding.EngLayoutFinishBindingImpl;
import com.peltara.literacy.databinding.EngLayoutFinishBindingLargeImpl;
import com.peltara.literacy.databinding.EngLayoutNextBindingImpl;
import com.peltara.literacy.databinding.EngLayoutNextBindingLargeImpl;
import com.peltara.literacy.databinding.EngList1BindingImpl;
import com.peltara.literacy.databinding.EngList1BindingLargeImpl;
import com.peltara.literacy.databinding.EngList2BindingImpl;
import com.peltara.literacy.databinding.EngList2BindingLargeImpl;
import com.peltara.literacy.databinding.EngList2LessonBindingImpl;
import com.peltara.literacy.databinding.EngList2LessonBindingLargeImpl;
import com.peltara.literacy.databinding.EngLoadBindingImpl;
import com.peltara.literacy.databinding.EngOralTipLayoutBindingImpl;
import com.peltara.literacy.databinding.EngOralTipLayoutBindingLargeImpl;
import com.peltara.literacy.databinding.EngVideoBindingImpl;
import com.peltara.literacy.databinding.EngVideoBindingLargeImpl;
import com.peltara.literacy.databinding.FragmentEmptyHomeworkBindingImpl;
import com.peltara.literacy.databinding.FragmentEngHomeworkTitleBindingImpl;
import com.peltara.literacy.databinding.FragmentEngHomeworkTitleBindingLargeImpl;
import com.peltara.literacy.databinding.FragmentMyHomewrkBindingImpl;
import com.peltara.literacy.databinding.FragmentMyHomewrkBindingLargeImpl;
import com.peltara.literacy.databinding.FragmentSchoolHomeSchoolBindingImpl;
import com.peltara.literacy.databinding.HeaderLessonBindingImpl;
import com.peltara.literacy.databinding.HomeworkPictureVideoItemBindingImpl;
import com.peltara.literacy.databinding.HomeworkPictureVideoItemBindingLargeImpl;
import com.peltara.literacy.databinding.HomeworkRecordEmptySectionBindingImpl;
import com.peltara.literacy.databinding.HomeworkRecordEmptySectionBindingLargeImpl;
import com.peltara.literacy.databinding.HomeworkRecordItemSectionBindingImpl;
import com.peltara.literacy.databinding.HomeworkRecordItemSectionBindingLargeImpl;
import com.peltara.literacy.databinding.HomeworkUploadPictureVideoItemBindingImpl;
import com.peltara.literacy.databinding.HomeworkUploadPictureVideoItemBindingLargeImpl;
import com.peltara.literacy.databinding.ImageViewerBindingImpl;
import com.peltara.literacy.databinding.ItemAnalyzeToolBindingImpl;
import com.peltara.literacy.databinding.ItemBookLandscapeDetailBindingImpl;
import com.peltara.literacy.databinding.ItemBookLandscapeDetailBindingLargeImpl;
import com.peltara.literacy.databinding.ItemBookSpeakingContentBindingImpl;
import com.peltara.literacy.databinding.ItemBookSpeakingDetailBindingImpl;
import com.peltara.literacy.databinding.ItemBookSpeakingDetailBindingLargeImpl;
import com.peltara.literacy.databinding.ItemCourseBindingImpl;
import com.peltara.literacy.databinding.ItemEmptyBindingImpl;
import com.peltara.literacy.databinding.ItemEngFooterBindingImpl;
import com.peltara.literacy.databinding.ItemEngFooterBindingLargeImpl;
import com.peltara.literacy.databinding.ItemEngHeaderBindingImpl;
import com.peltara.literacy.databinding.ItemEngPicBindingImpl;
import com.peltara.literacy.databinding.ItemEngTextBindingImpl;
import com.peltara.literacy.databinding.ItemEngTextBindingLargeImpl;
import com.peltara.literacy.databinding.ItemEngVideoBindingImpl;
import com.peltara.literacy.databinding.ItemEngVideoBindingLargeImpl;
import com.peltara.literacy.databinding.ItemEntranceBindingImpl;
import com.peltara.literacy.databinding.ItemFeatureHomeBindingImpl;
import com.peltara.literacy.databinding.ItemFeatureHomeBindingLargeImpl;
import com.peltara.literacy.databinding.ItemGuidePagerBindingImpl;
import com.peltara.literacy.databinding.ItemHomeBindingImpl;
import com.peltara.literacy.databinding.ItemHomeBindingLargeImpl;
import com.peltara.literacy.databinding.ItemKeyboardNumberBindingImpl;
import com.peltara.literacy.databinding.ItemKeyboardNumberBindingLargeImpl;
import com.peltara.literacy.databinding.ItemLandscapeLineBindingImpl;
import com.peltara.literacy.databinding.ItemLandscapeLineBindingLargeImpl;
import com.peltara.literacy.databinding.ItemLandscapeUnitBindingImpl;
import com.peltara.literacy.databinding.ItemLandscapeUnitBindingLargeImpl;
import com.peltara.literacy.databinding.ItemLandscapelineLevelBindingImpl;
import com.peltara.literacy.databinding.ItemLandscapelineLevelBindingLargeImpl;
import com.peltara.literacy.databinding.ItemMineBindingImpl;
import com.peltara.literacy.databinding.ItemMineBindingLargeImpl;
import com.peltara.literacy.databinding.ItemMyCourseDetailBindingImpl;
import com.peltara.literacy.databinding.ItemObtainHistoryBindingImpl;
import com.peltara.literacy.databinding.ItemPicbookCourseBindingImpl;
import com.peltara.literacy.databinding.ItemPicbookCourseBindingLargeImpl;
import com.peltara.literacy.databinding.ItemProductDetailBindingImpl;
import com.peltara.literacy.databinding.ItemProductDetailBindingLargeImpl;
import com.peltara.literacy.databinding.ItemScreenSearchBindingImpl;
import com.peltara.literacy.databinding.ItemScreenSearchLandscapeBindingImpl;
import com.peltara.literacy.databinding.ItemSimpleBindingImpl;
import com.peltara.literacy.databinding.ItemSysActivityEntranceBindingImpl;
import com.peltara.literacy.databinding.ItemSysActivityEntranceBindingLargeImpl;
import com.peltara.literacy.databinding.ItemSysTopicBindingImpl;
import com.peltara.literacy.databinding.ItemSysTopicBindingLargeImpl;
import com.peltara.literacy.databinding.ItemSysUnitBindingImpl;
import com.peltara.literacy.databinding.ItemSysUnitBindingLargeImpl;
import com.peltara.literacy.databinding.ItemSysUnitLineBindingImpl;
import com.peltara.literacy.databinding.ItemSysUnitLineBindingLargeImpl;
import com.peltara.literacy.databinding.LandscapeLineSplashBoughtDialogBindingImpl;
import com.peltara.literacy.databinding.LandscapeLineSplashBoughtDialogBindingLargeImpl;
import com.peltara.literacy.databinding.LandscapeLineTopicChooseBottomSectionBindingImpl;
import com.peltara.literacy.databinding.LandscapeLineTopicChooseBottomSectionBindingLargeImpl;
import com.peltara.literacy.databinding.LandscapeLineTopicChooseItemSectionBindingImpl;
import com.peltara.literacy.databinding.LandscapeLineTopicChooseItemSectionBindingLargeImpl;
import com.peltara.literacy.databinding.LayoutEmptyBindingImpl;
import com.peltara.literacy.databinding.LayoutHomeworkEntranceBindingImpl;
import com.peltara.literacy.databinding.LayoutHomeworkEntranceBindingLargeImpl;
import com.peltara.literacy.databinding.LayoutRecorderButtonBindingImpl;
import com.peltara.literacy.databinding.LayoutScreenSearchBindingImpl;
import com.peltara.literacy.databinding.LayoutScreenSearchLandscapeBindingImpl;
import com.peltara.literacy.databinding.LayoutSectionEmptyBindingImpl;
import com.peltara.literacy.databinding.ListEmptyDefaultBindingImpl;
import com.peltara.literacy.databinding.ListHomeworkTeacherAnalyzesBindingImpl;
import com.peltara.literacy.databinding.ListHostUserBindingImpl;
import com.peltara.literacy.databinding.MineExitDialogBindingImpl;
import com.peltara.literacy.databinding.MineExitDialogBindingLargeImpl;
import com.peltara.literacy.databinding.OtherLoginDlgBindingImpl;
import com.peltara.literacy.databinding.OtherLoginDlgBindingLargeImpl;
import com.peltara.literacy.databinding.PhotoPickerActivityBindingImpl;
import com.peltara.literacy.databinding.PhotoPickerItemBindingImpl;
import com.peltara.literacy.databinding.PopupMyBoughtTypeBindingImpl;
import com.peltara.literacy.databinding.SectionEngHomeworkAudioBindingImpl;
import com.peltara.literacy.databinding.SectionEngHomeworkAudioBindingLargeImpl;
import com.peltara.literacy.databinding.SectionEngHomeworkHeaderBindingImpl;
import com.peltara.literacy.databinding.SectionEngHomeworkHeaderBindingLargeImpl;
import com.peltara.literacy.databinding.SectionEngHomeworkImgBindingImpl;
import com.peltara.literacy.databinding.SectionEngHomeworkImgBindingLargeImpl;
import com.peltara.literacy.databinding.SectionEngHomeworkTextBindingImpl;
import com.peltara.literacy.databinding.SectionEngHomeworkTextBindingLargeImpl;
import com.peltara.literacy.databinding.SectionEngHomeworkVideoBindingImpl;
import com.peltara.literacy.databinding.SectionEngHomeworkVideoBindingLargeImpl;
import com.peltara.literacy.databinding.SectionEngMyHomeworkNinePatchBindingImpl;
import com.peltara.literacy.databinding.SectionEngMyHomeworkNinePatchBindingLargeImpl;
import com.peltara.literacy.databinding.SectionMyHomeworkAudioBindingImpl;
import com.peltara.literacy.databinding.SectionMyHomeworkAudioBindingLargeImpl;
import com.peltara.literacy.databinding.SectionMyHomeworkTextBindingImpl;
import com.peltara.literacy.databinding.SectionMyHomeworkTextBindingLargeImpl;
import com.peltara.literacy.databinding.SettingClearCacheDialogBindingImpl;
import com.peltara.literacy.databinding.SettingClearCacheDialogBindingLargeImpl;
import com.peltara.literacy.databinding.SysLevelActivityBindingImpl;
import com.peltara.literacy.databinding.SysLevelActivityBindingLargeImpl;
import com.peltara.literacy.databinding.SysLevelItemBindingImpl;
import com.peltara.literacy.databinding.SysLevelItemBindingLargeImpl;
import com.peltara.literacy.databinding.SysTopicContentBindingImpl;
import com.peltara.literacy.databinding.SysTopicContentBindingLargeImpl;
import com.peltara.literacy.databinding.SysTopicNextTipBindingImpl;
import com.peltara.literacy.databinding.SysTopicNextTipBindingLargeImpl;
import com.peltara.literacy.databinding.SysTopicPreTipBindingImpl;
import com.peltara.literacy.databinding.SysTopicPreTipBindingLargeImpl;
import com.peltara.literacy.databinding.TabHomeworkBindingImpl;
import com.peltara.literacy.databinding.TabHomeworkBindingLargeImpl;
import com.peltara.literacy.databinding.Test2BindingImpl;
import com.peltara.literacy.databinding.TestFragment2BindingImpl;
import com.peltara.literacy.databinding.ThirdPartyLoginBindingImpl;
import com.peltara.literacy.databinding.UserInfoBabyNickEditDialogBindingImpl;
import com.peltara.literacy.databinding.UserInfoBabyNickEditDialogBindingLargeImpl;
import com.peltara.literacy.databinding.UserInfoIdentityDialogBindingImpl;
import com.peltara.literacy.databinding.UserInfoIdentityDialogBindingLargeImpl;
import com.peltara.literacy.databinding.ViewCouponEntranceBindingImpl;
import com.peltara.literacy.databinding.ViewCouponItemBindingImpl;
import com.peltara.literacy.databinding.ViewGroupShoppingItemBindingImpl;
import com.peltara.literacy.databinding.ViewListBindingImpl;
import com.peltara.literacy.databinding.ViewOralevalAnalyzeBindingImpl;
import com.peltara.literacy.databinding.ViewOralevalAnalyzeBindingLargeImpl;
import com.peltara.literacy.databinding.WeexAppcompatTextviewBindingImpl;
import com.peltara.literacy.databinding.WeexTcWebViewBindingImpl;
import com.peltara.literacy.databinding.WindowAnalyzeToolBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and is only read after class initialization, so
 * any number of instances behave the same. The four internalGetViewDataBinding methods split one
 * large dispatch into blocks of 50 ids, and getDataBinder picks the block by arithmetic on the
 * internal id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key; 0 can
   * then mean "layout not handled here" in getDataBinder's "> 0" test.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTMANAGER = 1;

  private static final int LAYOUT_ACTIVITYBOOKPAGER = 2;

  private static final int LAYOUT_ACTIVITYBOOKSPEAKINGWORK = 3;

  private static final int LAYOUT_ACTIVITYCHECKCODE = 4;

  private static final int LAYOUT_ACTIVITYCOUPON = 5;

  private static final int LAYOUT_ACTIVITYEDITUSERINFO = 6;

  private static final int LAYOUT_ACTIVITYENGDUBBINGWORK = 7;

  private static final int LAYOUT_ACTIVITYENGGAME = 8;

  private static final int LAYOUT_ACTIVITYENGHOMEWORKEDITTEXT = 9;

  private static final int LAYOUT_ACTIVITYENGHOMEWORKHOME = 10;

  private static final int LAYOUT_ACTIVITYENGLISHCOURSEDETAIL = 11;

  private static final int LAYOUT_ACTIVITYGUIDE2 = 12;

  private static final int LAYOUT_ACTIVITYHOME = 13;

  private static final int LAYOUT_ACTIVITYIMAGEPICKER = 14;

  private static final int LAYOUT_ACTIVITYINTROVIDEO = 15;

  private static final int LAYOUT_ACTIVITYLANDSCAPELINE = 16;

  private static final int LAYOUT_ACTIVITYLANDSCAPELINELEVEL = 17;

  private static final int LAYOUT_ACTIVITYLANDSCAPELINESECOND = 18;

  private static final int LAYOUT_ACTIVITYLANDSCAPESPEAKING = 19;

  private static final int LAYOUT_ACTIVITYLOGINREGISTER = 20;

  private static final int LAYOUT_ACTIVITYMINE = 21;

  private static final int LAYOUT_ACTIVITYMIPUSH = 22;

  private static final int LAYOUT_ACTIVITYMODIFYPHONENUM = 23;

  private static final int LAYOUT_ACTIVITYMULTIMEDIA = 24;

  private static final int LAYOUT_ACTIVITYMYCOUPON = 25;

  private static final int LAYOUT_ACTIVITYNEWSSETTING = 26;

  private static final int LAYOUT_ACTIVITYPREVIEWPICTUREORVIDEO = 27;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 28;

  private static final int LAYOUT_ACTIVITYPROMISEPROTOCAL = 29;

  private static final int LAYOUT_ACTIVITYPWDMODIFY = 30;

  private static final int LAYOUT_ACTIVITYREDEEMCODERESULT = 31;

  private static final int LAYOUT_ACTIVITYREGISTERAWARD = 32;

  private static final int LAYOUT_ACTIVITYSETTING = 33;

  private static final int LAYOUT_ACTIVITYSPLASHSPLASH = 34;

  private static final int LAYOUT_ACTIVITYUSERINFO = 35;

  private static final int LAYOUT_ACTIVITYUSERMYORDER = 36;

  private static final int LAYOUT_ACTIVITYWXDEMO = 37;

  private static final int LAYOUT_ADAPTERHOMEWORKNINEPATCHCONTENT = 38;

  private static final int LAYOUT_BASELIST = 39;

  private static final int LAYOUT_COMMONEMPTY = 40;

  private static final int LAYOUT_COMMONFILTEREMPTY = 41;

  private static final int LAYOUT_COURSEBOOKDETAILKNOWLEDGE = 42;

  private static final int LAYOUT_COURSEBOOKPAGER = 43;

  private static final int LAYOUT_COURSEBOOKTEXTITEM = 44;

  private static final int LAYOUT_COURSEBOOKTIPDIALOG = 45;

  private static final int LAYOUT_COURSEBOOKTRANSLATION = 46;

  private static final int LAYOUT_CUSTOMGAMEWEBRELOAD = 47;

  private static final int LAYOUT_DIALOGBABYGENDER = 48;

  private static final int LAYOUT_DIALOGBATCHDELETE = 49;

  /**
   * Id 50 is the last id in block 0, since (50 - 1) / 50 = 0; it is the final case of
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOGBOTTOMLIST = 50;

  /**
   * Id 51 opens block 1, since (51 - 1) / 50 = 1, so it is the first case of
   * internalGetViewDataBinding1 rather than of the method above.
   */
  private static final int LAYOUT_DIALOGCONFIRM = 51;

  private static final int LAYOUT_DIALOGCOUPONLIST = 52;

  private static final int LAYOUT_DIALOGCOURSEEARLYREWARDS = 53;

  private static final int LAYOUT_DIALOGCOURSEEXITTIP = 54;

  private static final int LAYOUT_DIALOGDELETEMYLIKE = 55;

  private static final int LAYOUT_DIALOGEDIT = 56;

  private static final int LAYOUT_DIALOGLANDSCAPEATTENTION = 57;

  private static final int LAYOUT_DIALOGLANDSCAPEPARENTVERIFY = 58;

  private static final int LAYOUT_DIALOGLANDSCAPESHARE = 59;

  private static final int LAYOUT_DIALOGMEMBERRELATION = 60;

  private static final int LAYOUT_DIALOGMINIPROGRAMTEST = 61;

  private static final int LAYOUT_DIALOGPHOTOPICKER = 62;

  private static final int LAYOUT_DIALOGPORTRAITPARENTVERIFY = 63;

  private static final int LAYOUT_DIALOGREMIND = 64;

  private static final int LAYOUT_DIALOGRULES = 65;

  private static final int LAYOUT_DIALOGSHAREBOTTOMTWO = 66;

  private static final int LAYOUT_DIALOGSHAREUNLOCKLANDSCAPE = 67;

  private static final int LAYOUT_DIALOGSHAREUNLOCKLANDSCAPETWO = 68;

  private static final int LAYOUT_DIALOGSPLASH = 69;

  private static final int LAYOUT_DIALOGSYSFINISHREWARD = 70;

  private static final int LAYOUT_DIALOGTESTCHANGEBASEURL = 71;

  private static final int LAYOUT_DIALOGTIP = 72;

  private static final int LAYOUT_DIALOGUSERPROTOCOL = 73;

  private static final int LAYOUT_DIALOGWEEXPAGETEST = 74;

  private static final int LAYOUT_ENGCOMMON = 75;

  private static final int LAYOUT_ENGDUBBING = 76;

  private static final int LAYOUT_ENGDUBBINGFRAGMENT = 77;

  private static final int LAYOUT_ENGDUBBINGSTART = 78;

  private static final int LAYOUT_ENGHOMEWORKSUBMITFRAGMENT = 79;

  private static final int LAYOUT_ENGINTERACTION = 80;

  private static final int LAYOUT_ENGLAYOUTFINISH = 81;

  private static final int LAYOUT_ENGLAYOUTNEXT = 82;

  private static final int LAYOUT_ENGLIST1 = 83;

  private static final int LAYOUT_ENGLIST2 = 84;

  private static final int LAYOUT_ENGLIST2LESSON = 85;

  private static final int LAYOUT_ENGLOAD = 86;

  private static final int LAYOUT_ENGORALTIPLAYOUT = 87;

  private static final int LAYOUT_ENGVIDEO = 88;

  private static final int LAYOUT_FRAGMENTEMPTYHOMEWORK = 89;

  private static final int LAYOUT_FRAGMENTENGHOMEWORKTITLE = 90;

  private static final int LAYOUT_FRAGMENTMYHOMEWRK = 91;

  private static final int LAYOUT_FRAGMENTSCHOOLHOMESCHOOL = 92;

  private static final int LAYOUT_HEADERLESSON = 93;

  private static final int LAYOUT_HOMEWORKPICTUREVIDEOITEM = 94;

  private static final int LAYOUT_HOMEWORKRECORDEMPTYSECTION = 95;

  private static final int LAYOUT_HOMEWORKRECORDITEMSECTION = 96;

  private static final int LAYOUT_HOMEWORKUPLOADPICTUREVIDEOITEM = 97;

  private static final int LAYOUT_IMAGEVIEWER = 98;

  private static final int LAYOUT_ITEMANALYZETOOL = 99;

  /**
   * Id 100 still belongs to block 1: (100 - 1) / 50 = 99 / 50 = 1 in integer division, so it is
   * the last case of internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMBOOKLANDSCAPEDETAIL = 100;

  /**
   * Id 101 opens block 2, since (101 - 1) / 50 = 2; its case is the first in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMBOOKSPEAKINGCONTENT = 101;

  private static final int LAYOUT_ITEMBOOKSPEAKINGDETAIL = 102;

  private static final int LAYOUT_ITEMCOURSE = 103;

  private static final int LAYOUT_ITEMEMPTY = 104;

  private static final int LAYOUT_ITEMENGFOOTER = 105;

  private static final int LAYOUT_ITEMENGHEADER = 106;

  private static final int LAYOUT_ITEMENGPIC = 107;

  private static final int LAYOUT_ITEMENGTEXT = 108;

  private static final int LAYOUT_ITEMENGVIDEO = 109;

  private static final int LAYOUT_ITEMENTRANCE = 110;

  private static final int LAYOUT_ITEMFEATUREHOME = 111;

  private static final int LAYOUT_ITEMGUIDEPAGER = 112;

  private static final int LAYOUT_ITEMHOME = 113;

  private static final int LAYOUT_ITEMKEYBOARDNUMBER = 114;

  private static final int LAYOUT_ITEMLANDSCAPELINE = 115;

  private static final int LAYOUT_ITEMLANDSCAPEUNIT = 116;

  private static final int LAYOUT_ITEMLANDSCAPELINELEVEL = 117;

  private static final int LAYOUT_ITEMMINE = 118;

  private static final int LAYOUT_ITEMMYCOURSEDETAIL = 119;

  private static final int LAYOUT_ITEMOBTAINHISTORY = 120;

  private static final int LAYOUT_ITEMPICBOOKCOURSE = 121;

  private static final int LAYOUT_ITEMPRODUCTDETAIL = 122;

  private static final int LAYOUT_ITEMSCREENSEARCH = 123;

  private static final int LAYOUT_ITEMSCREENSEARCHLANDSCAPE = 124;

  private static final int LAYOUT_ITEMSIMPLE = 125;

  private static final int LAYOUT_ITEMSYSACTIVITYENTRANCE = 126;

  private static final int LAYOUT_ITEMSYSTOPIC = 127;

  private static final int LAYOUT_ITEMSYSUNIT = 128;

  private static final int LAYOUT_ITEMSYSUNITLINE = 129;

  private static final int LAYOUT_LANDSCAPELINESPLASHBOUGHTDIALOG = 130;

  private static final int LAYOUT_LANDSCAPELINETOPICCHOOSEBOTTOMSECTION = 131;

  private static final int LAYOUT_LANDSCAPELINETOPICCHOOSEITEMSECTION = 132;

  private static final int LAYOUT_LAYOUTEMPTY = 133;

  private static final int LAYOUT_LAYOUTHOMEWORKENTRANCE = 134;

  private static final int LAYOUT_LAYOUTRECORDERBUTTON = 135;

  private static final int LAYOUT_LAYOUTSCREENSEARCH = 136;

  private static final int LAYOUT_LAYOUTSCREENSEARCHLANDSCAPE = 137;

  private static final int LAYOUT_LAYOUTSECTIONEMPTY = 138;

  private static final int LAYOUT_LISTEMPTYDEFAULT = 139;

  private static final int LAYOUT_LISTHOMEWORKTEACHERANALYZES = 140;

  private static final int LAYOUT_LISTHOSTUSER = 141;

  private static final int LAYOUT_MINEEXITDIALOG = 142;

  private static final int LAYOUT_OTHERLOGINDLG = 143;

  private static final int LAYOUT_PHOTOPICKERACTIVITY = 144;

  private static final int LAYOUT_PHOTOPICKERITEM = 145;

  private static final int LAYOUT_POPUPMYBOUGHTTYPE = 146;

  private static final int LAYOUT_SECTIONENGHOMEWORKAUDIO = 147;

  private static final int LAYOUT_SECTIONENGHOMEWORKHEADER = 148;

  private static final int LAYOUT_SECTIONENGHOMEWORKIMG = 149;

  /**
   * Id 150 ends block 2, since (150 - 1) / 50 = 2; any id added between 101 and 150 must get its
   * case in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_SECTIONENGHOMEWORKTEXT = 150;

  /**
   * Id 151 opens block 3, since (151 - 1) / 50 = 3; internalGetViewDataBinding3 starts with this
   * case.
   */
  private static final int LAYOUT_SECTIONENGHOMEWORKVIDEO = 151;

  private static final int LAYOUT_SECTIONENGMYHOMEWORKNINEPATCH = 152;

  private static final int LAYOUT_SECTIONMYHOMEWORKAUDIO = 153;

  private static final int LAYOUT_SECTIONMYHOMEWORKTEXT = 154;

  private static final int LAYOUT_SETTINGCLEARCACHEDIALOG = 155;

  private static final int LAYOUT_SYSLEVELACTIVITY = 156;

  private static final int LAYOUT_SYSLEVELITEM = 157;

  private static final int LAYOUT_SYSTOPICCONTENT = 158;

  private static final int LAYOUT_SYSTOPICNEXTTIP = 159;

  private static final int LAYOUT_SYSTOPICPRETIP = 160;

  private static final int LAYOUT_TABHOMEWORK = 161;

  private static final int LAYOUT_TEST2 = 162;

  private static final int LAYOUT_TESTFRAGMENT2 = 163;

  private static final int LAYOUT_THIRDPARTYLOGIN = 164;

  private static final int LAYOUT_USERINFOBABYNICKEDITDIALOG = 165;

  private static final int LAYOUT_USERINFOIDENTITYDIALOG = 166;

  private static final int LAYOUT_VIEWCOUPONENTRANCE = 167;

  private static final int LAYOUT_VIEWCOUPONITEM = 168;

  private static final int LAYOUT_VIEWGROUPSHOPPINGITEM = 169;

  private static final int LAYOUT_VIEWLIST = 170;

  private static final int LAYOUT_VIEWORALEVALANALYZE = 171;

  private static final int LAYOUT_WEEXAPPCOMPATTEXTVIEW = 172;

  private static final int LAYOUT_WEEXTCWEBVIEW = 173;

  /**
   * 174 is the highest internal id; (174 - 1) / 50 = 3, so block 3 is the last one and
   * getDataBinder needs no case 4. A new constant of 201 or more would need a new block method and
   * a new switch case.
   */
  private static final int LAYOUT_WINDOWANALYZETOOL = 174;

  /**
   * The initial capacity of 174 matches the number of internal ids put below, so the array does
   * not grow while the static block fills it. Keys are R.layout resource ids, values the internal
   * ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(174);

  static {
    // Order of these puts does not matter, since each key is a distinct R.layout id; what matters
    // is that every internal id from 1 to 174 is put exactly once, or getDataBinder returns null
    // for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_account_manager, LAYOUT_ACTIVITYACCOUNTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_book_pager, LAYOUT_ACTIVITYBOOKPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_book_speaking_work, LAYOUT_ACTIVITYBOOKSPEAKINGWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_check_code, LAYOUT_ACTIVITYCHECKCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_edit_user_info, LAYOUT_ACTIVITYEDITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_eng_dubbing_work, LAYOUT_ACTIVITYENGDUBBINGWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_eng_game, LAYOUT_ACTIVITYENGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_eng_homework_edit_text, LAYOUT_ACTIVITYENGHOMEWORKEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_eng_homework_home, LAYOUT_ACTIVITYENGHOMEWORKHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_english_course_detail, LAYOUT_ACTIVITYENGLISHCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_guide2, LAYOUT_ACTIVITYGUIDE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_image_picker, LAYOUT_ACTIVITYIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_intro_video, LAYOUT_ACTIVITYINTROVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_landscape_line, LAYOUT_ACTIVITYLANDSCAPELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_landscape_line_level, LAYOUT_ACTIVITYLANDSCAPELINELEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_landscape_line_second, LAYOUT_ACTIVITYLANDSCAPELINESECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_landscape_speaking, LAYOUT_ACTIVITYLANDSCAPESPEAKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_login_register, LAYOUT_ACTIVITYLOGINREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_mipush, LAYOUT_ACTIVITYMIPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_modify_phone_num, LAYOUT_ACTIVITYMODIFYPHONENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_multi_media, LAYOUT_ACTIVITYMULTIMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_my_coupon, LAYOUT_ACTIVITYMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_news_setting, LAYOUT_ACTIVITYNEWSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_preview_picture_or_video, LAYOUT_ACTIVITYPREVIEWPICTUREORVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_promise_protocal, LAYOUT_ACTIVITYPROMISEPROTOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_pwd_modify, LAYOUT_ACTIVITYPWDMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_redeemcode_result, LAYOUT_ACTIVITYREDEEMCODERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_register_award, LAYOUT_ACTIVITYREGISTERAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_splash_splash, LAYOUT_ACTIVITYSPLASHSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_user_my_order, LAYOUT_ACTIVITYUSERMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.activity_wx_demo, LAYOUT_ACTIVITYWXDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.adapter_homework_nine_patch_content, LAYOUT_ADAPTERHOMEWORKNINEPATCHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.base_list, LAYOUT_BASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.common_empty, LAYOUT_COMMONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.common_filter_empty, LAYOUT_COMMONFILTEREMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.course_book_detail_knowledge, LAYOUT_COURSEBOOKDETAILKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.course_book_pager, LAYOUT_COURSEBOOKPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.course_book_text_item, LAYOUT_COURSEBOOKTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.course_book_tip_dialog, LAYOUT_COURSEBOOKTIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.course_book_translation, LAYOUT_COURSEBOOKTRANSLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.custom_game_web_reload, LAYOUT_CUSTOMGAMEWEBRELOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_baby_gender, LAYOUT_DIALOGBABYGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_batch_delete, LAYOUT_DIALOGBATCHDELETE);
    // Last mapping of block 0: internal id 50. The next put starts the ids routed to
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_bottom_list, LAYOUT_DIALOGBOTTOMLIST);
    // Internal id 51, the first one that getDataBinder sends to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_coupon_list, LAYOUT_DIALOGCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_course_early_rewards, LAYOUT_DIALOGCOURSEEARLYREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_course_exit_tip, LAYOUT_DIALOGCOURSEEXITTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_delete_my_like, LAYOUT_DIALOGDELETEMYLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_edit, LAYOUT_DIALOGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_landscape_attention, LAYOUT_DIALOGLANDSCAPEATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_landscape_parent_verify, LAYOUT_DIALOGLANDSCAPEPARENTVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_landscape_share, LAYOUT_DIALOGLANDSCAPESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_member_relation, LAYOUT_DIALOGMEMBERRELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_mini_program_test, LAYOUT_DIALOGMINIPROGRAMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_photo_picker, LAYOUT_DIALOGPHOTOPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_portrait_parent_verify, LAYOUT_DIALOGPORTRAITPARENTVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_remind, LAYOUT_DIALOGREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_rules, LAYOUT_DIALOGRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_share_bottom_two, LAYOUT_DIALOGSHAREBOTTOMTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_share_unlock_landscape, LAYOUT_DIALOGSHAREUNLOCKLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_share_unlock_landscape_two, LAYOUT_DIALOGSHAREUNLOCKLANDSCAPETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_splash, LAYOUT_DIALOGSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_sys_finish_reward, LAYOUT_DIALOGSYSFINISHREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_test_change_base_url, LAYOUT_DIALOGTESTCHANGEBASEURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_tip, LAYOUT_DIALOGTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_user_protocol, LAYOUT_DIALOGUSERPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.dialog_weex_page_test, LAYOUT_DIALOGWEEXPAGETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.eng_common, LAYOUT_ENGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.eng_dubbing, LAYOUT_ENGDUBBING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.eng_dubbing_fragment, LAYOUT_ENGDUBBINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.eng_dubbing_start, LAYOUT_ENGDUBBINGSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.eng_homework_submit_fragment, LAYOUT_ENGHOMEWORKSUBMITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.eng_interaction, LAYOUT_ENGINTERACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.eng_layout_finish, LAYOUT_ENGLAYOUTFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.eng_layout_next, LAYOUT_ENGLAYOUTNEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.eng_list1, LAYOUT_ENGLIST1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.eng_list2, LAYOUT_ENGLIST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.eng_list2_lesson, LAYOUT_ENGLIST2LESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.eng_load, LAYOUT_ENGLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.eng_oral_tip_layout, LAYOUT_ENGORALTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.eng_video, LAYOUT_ENGVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.fragment_empty_homework, LAYOUT_FRAGMENTEMPTYHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.fragment_eng_homework_title, LAYOUT_FRAGMENTENGHOMEWORKTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.fragment_my_homewrk, LAYOUT_FRAGMENTMYHOMEWRK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.fragment_school_home_school, LAYOUT_FRAGMENTSCHOOLHOMESCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.header_lesson, LAYOUT_HEADERLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.homework_picture_video_item, LAYOUT_HOMEWORKPICTUREVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.homework_record_empty_section, LAYOUT_HOMEWORKRECORDEMPTYSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.homework_record_item_section, LAYOUT_HOMEWORKRECORDITEMSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.homework_upload_picture_video_item, LAYOUT_HOMEWORKUPLOADPICTUREVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.image_viewer, LAYOUT_IMAGEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_analyze_tool, LAYOUT_ITEMANALYZETOOL);
    // Internal id 100, the last routed to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_book_landscape_detail, LAYOUT_ITEMBOOKLANDSCAPEDETAIL);
    // Internal id 101, the first routed to internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_book_speaking_content, LAYOUT_ITEMBOOKSPEAKINGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_book_speaking_detail, LAYOUT_ITEMBOOKSPEAKINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_course, LAYOUT_ITEMCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_eng_footer, LAYOUT_ITEMENGFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_eng_header, LAYOUT_ITEMENGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_eng_pic, LAYOUT_ITEMENGPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_eng_text, LAYOUT_ITEMENGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_eng_video, LAYOUT_ITEMENGVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_entrance, LAYOUT_ITEMENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_feature_home, LAYOUT_ITEMFEATUREHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_guide_pager, LAYOUT_ITEMGUIDEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_home, LAYOUT_ITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_keyboard_number, LAYOUT_ITEMKEYBOARDNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_landscape_line, LAYOUT_ITEMLANDSCAPELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_landscape_unit, LAYOUT_ITEMLANDSCAPEUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_landscapeline_level, LAYOUT_ITEMLANDSCAPELINELEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_mine, LAYOUT_ITEMMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_my_course_detail, LAYOUT_ITEMMYCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_obtain_history, LAYOUT_ITEMOBTAINHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_picbook_course, LAYOUT_ITEMPICBOOKCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_product_detail, LAYOUT_ITEMPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_screen_search, LAYOUT_ITEMSCREENSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_screen_search_landscape, LAYOUT_ITEMSCREENSEARCHLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_simple, LAYOUT_ITEMSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_sys_activity_entrance, LAYOUT_ITEMSYSACTIVITYENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_sys_topic, LAYOUT_ITEMSYSTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_sys_unit, LAYOUT_ITEMSYSUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.item_sys_unit_line, LAYOUT_ITEMSYSUNITLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.landscape_line_splash_bought_dialog, LAYOUT_LANDSCAPELINESPLASHBOUGHTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.landscape_line_topic_choose_bottom_section, LAYOUT_LANDSCAPELINETOPICCHOOSEBOTTOMSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.landscape_line_topic_choose_item_section, LAYOUT_LANDSCAPELINETOPICCHOOSEITEMSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.layout_empty, LAYOUT_LAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.layout_homework_entrance, LAYOUT_LAYOUTHOMEWORKENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.layout_recorder_button, LAYOUT_LAYOUTRECORDERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.layout_screen_search, LAYOUT_LAYOUTSCREENSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.layout_screen_search_landscape, LAYOUT_LAYOUTSCREENSEARCHLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.layout_section_empty, LAYOUT_LAYOUTSECTIONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.list_empty_default, LAYOUT_LISTEMPTYDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.list_homework_teacher_analyzes, LAYOUT_LISTHOMEWORKTEACHERANALYZES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.list_host_user, LAYOUT_LISTHOSTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.mine_exit_dialog, LAYOUT_MINEEXITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.other_login_dlg, LAYOUT_OTHERLOGINDLG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.photo_picker_activity, LAYOUT_PHOTOPICKERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.photo_picker_item, LAYOUT_PHOTOPICKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.popup_my_bought_type, LAYOUT_POPUPMYBOUGHTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.section_eng_homework_audio, LAYOUT_SECTIONENGHOMEWORKAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.section_eng_homework_header, LAYOUT_SECTIONENGHOMEWORKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.section_eng_homework_img, LAYOUT_SECTIONENGHOMEWORKIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.section_eng_homework_text, LAYOUT_SECTIONENGHOMEWORKTEXT);
    // Internal id 151, the first routed to internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.section_eng_homework_video, LAYOUT_SECTIONENGHOMEWORKVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.section_eng_my_homework_nine_patch, LAYOUT_SECTIONENGMYHOMEWORKNINEPATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.section_my_homework_audio, LAYOUT_SECTIONMYHOMEWORKAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.section_my_homework_text, LAYOUT_SECTIONMYHOMEWORKTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.setting_clear_cache_dialog, LAYOUT_SETTINGCLEARCACHEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.sys_level_activity, LAYOUT_SYSLEVELACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.sys_level_item, LAYOUT_SYSLEVELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.sys_topic_content, LAYOUT_SYSTOPICCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.sys_topic_next_tip, LAYOUT_SYSTOPICNEXTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.sys_topic_pre_tip, LAYOUT_SYSTOPICPRETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.tab_homework, LAYOUT_TABHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.test2, LAYOUT_TEST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.test_fragment2, LAYOUT_TESTFRAGMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.third_party_login, LAYOUT_THIRDPARTYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.user_info_baby_nick_edit_dialog, LAYOUT_USERINFOBABYNICKEDITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.user_info_identity_dialog, LAYOUT_USERINFOIDENTITYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.view_coupon_entrance, LAYOUT_VIEWCOUPONENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.view_coupon_item, LAYOUT_VIEWCOUPONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.view_group_shopping_item, LAYOUT_VIEWGROUPSHOPPINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.view_list, LAYOUT_VIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.view_oraleval_analyze, LAYOUT_VIEWORALEVALANALYZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.weex_appcompat_textview, LAYOUT_WEEXAPPCOMPATTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.weex_tc_web_view, LAYOUT_WEEXTCWEBVIEW);
    // Internal id 174, the final entry; after this line the array holds 174 pairs and is never
    // written again.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltara.literacy.R.layout.window_analyze_tool, LAYOUT_WINDOWANALYZETOOL);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the tag with fixed strings
   * through "literal".equals(tag), so a tag that is not a String, or is a String for another
   * layout or folder, matches nothing and ends in an IllegalArgumentException that quotes the
   * received tag. getDataBinder has already thrown for a null tag, so no case sees null.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // No default branch: an id outside 1 to 50 skips every case and reaches the return null below.
    switch(internalId) {
      // Id 1, block (1 - 1) / 50 = 0. A base-folder tag builds the plain class, a layout-large tag
      // the Large class; the two strings differ, so the order of the two tests never changes the
      // result.
      case  LAYOUT_ACTIVITYACCOUNTMANAGER: {
          if ("layout/activity_account_manager_0".equals(tag)) {
            return new ActivityAccountManagerBindingImpl(component, view);
          }
          if ("layout-large/activity_account_manager_0".equals(tag)) {
            return new ActivityAccountManagerBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
      }
      // Id 2, (2 - 1) / 50 = 0. The layout-large tag is tested first here, then the base tag;
      // either match returns at once, and any other tag throws.
      case  LAYOUT_ACTIVITYBOOKPAGER: {
          if ("layout-large/activity_book_pager_0".equals(tag)) {
            return new ActivityBookPagerBindingLargeImpl(component, view);
          }
          if ("layout/activity_book_pager_0".equals(tag)) {
            return new ActivityBookPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_pager is invalid. Received: " + tag);
      }
      // Id 3, (3 - 1) / 50 = 0. Only the base-folder tag is accepted, matching the single entry
      // getLayoutId holds for this layout; a layout-large tag would throw.
      case  LAYOUT_ACTIVITYBOOKSPEAKINGWORK: {
          if ("layout/activity_book_speaking_work_0".equals(tag)) {
            return new ActivityBookSpeakingWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_speaking_work is invalid. Received: " + tag);
      }
      // Id 4, (4 - 1) / 50 = 0. Two folder variants: layout-large yields the Large class, the base
      // folder the plain class.
      case  LAYOUT_ACTIVITYCHECKCODE: {
          if ("layout-large/activity_check_code_0".equals(tag)) {
            return new ActivityCheckCodeBindingLargeImpl(component, view);
          }
          if ("layout/activity_check_code_0".equals(tag)) {
            return new ActivityCheckCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_code is invalid. Received: " + tag);
      }
      // Id 5, (5 - 1) / 50 = 0. One variant only; any tag other than the base-folder string throws
      // IllegalArgumentException.
      case  LAYOUT_ACTIVITYCOUPON: {
          if ("layout/activity_coupon_0".equals(tag)) {
            return new ActivityCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
      }
      // Id 6, (6 - 1) / 50 = 0. Base tag builds the plain class, layout-large tag the Large class.
      case  LAYOUT_ACTIVITYEDITUSERINFO: {
          if ("layout/activity_edit_user_info_0".equals(tag)) {
            return new ActivityEditUserInfoBindingImpl(component, view);
          }
          if ("layout-large/activity_edit_user_info_0".equals(tag)) {
            return new ActivityEditUserInfoBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_user_info is invalid. Received: " + tag);
      }
      // Id 7, (7 - 1) / 50 = 0. Single base-folder variant; the reverse table likewise lists only
      // this tag.
      case  LAYOUT_ACTIVITYENGDUBBINGWORK: {
          if ("layout/activity_eng_dubbing_work_0".equals(tag)) {
            return new ActivityEngDubbingWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eng_dubbing_work is invalid. Received: " + tag);
      }
      // Id 8, (8 - 1) / 50 = 0. Large tag checked before base tag; both lead to distinct classes
      // for the same layout id.
      case  LAYOUT_ACTIVITYENGGAME: {
          if ("layout-large/activity_eng_game_0".equals(tag)) {
            return new ActivityEngGameBindingLargeImpl(component, view);
          }
          if ("layout/activity_eng_game_0".equals(tag)) {
            return new ActivityEngGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eng_game is invalid. Received: " + tag);
      }
      // Id 9, (9 - 1) / 50 = 0. Only the base-folder tag is valid here.
      case  LAYOUT_ACTIVITYENGHOMEWORKEDITTEXT: {
          if ("layout/activity_eng_homework_edit_text_0".equals(tag)) {
            return new ActivityEngHomeworkEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eng_homework_edit_text is invalid. Received: " + tag);
      }
      // Id 10, (10 - 1) / 50 = 0. Two variants, layout-large tested first.
      case  LAYOUT_ACTIVITYENGHOMEWORKHOME: {
          if ("layout-large/activity_eng_homework_home_0".equals(tag)) {
            return new ActivityEngHomeworkHomeBindingLargeImpl(component, view);
          }
          if ("layout/activity_eng_homework_home_0".equals(tag)) {
            return new ActivityEngHomeworkHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eng_homework_home is invalid. Received: " + tag);
      }
      // Id 11, (11 - 1) / 50 = 0. Single base variant; a tag from any other folder throws.
      case  LAYOUT_ACTIVITYENGLISHCOURSEDETAIL: {
          if ("layout/activity_english_course_detail_0".equals(tag)) {
            return new ActivityEnglishCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_english_course_detail is invalid. Received: " + tag);
      }
      // Id 12, (12 - 1) / 50 = 0. Single base variant.
      case  LAYOUT_ACTIVITYGUIDE2: {
          if ("layout/activity_guide2_0".equals(tag)) {
            return new ActivityGuide2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide2 is invalid. Received: " + tag);
      }
      // Id 13, (13 - 1) / 50 = 0. Tracing a tag of the layout-large form: getLayoutId gives the
      // same R.layout id as the base form, the lookup gives 13, block 0, and this case builds the
      // Large class.
      case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          if ("layout-large/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      // Id 14, (14 - 1) / 50 = 0. Only the base-folder tag builds a binding.
      case  LAYOUT_ACTIVITYIMAGEPICKER: {
          if ("layout/activity_image_picker_0".equals(tag)) {
            return new ActivityImagePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_picker is invalid. Received: " + tag);
      }
      // Id 15, (15 - 1) / 50 = 0. Base tag first, then layout-large; each builds its own class.
      case  LAYOUT_ACTIVITYINTROVIDEO: {
          if ("layout/activity_intro_video_0".equals(tag)) {
            return new ActivityIntroVideoBindingImpl(component, view);
          }
          if ("layout-large/activity_intro_video_0".equals(tag)) {
            return new ActivityIntroVideoBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro_video is invalid. Received: " + tag);
      }
      // Id 16, (16 - 1) / 50 = 0. Two variants, layout-large tested first.
      case  LAYOUT_ACTIVITYLANDSCAPELINE: {
          if ("layout-large/activity_landscape_line_0".equals(tag)) {
            return new ActivityLandscapeLineBindingLargeImpl(component, view);
          }
          if ("layout/activity_landscape_line_0".equals(tag)) {
            return new ActivityLandscapeLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_landscape_line is invalid. Received: " + tag);
      }
      // Id 17, (17 - 1) / 50 = 0. Two variants, base tested first.
      case  LAYOUT_ACTIVITYLANDSCAPELINELEVEL: {
          if ("layout/activity_landscape_line_level_0".equals(tag)) {
            return new ActivityLandscapeLineLevelBindingImpl(component, view);
          }
          if ("layout-large/activity_landscape_line_level_0".equals(tag)) {
            return new ActivityLandscapeLineLevelBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_landscape_line_level is invalid. Received: " + tag);
      }
      // Id 18, (18 - 1) / 50 = 0. Two variants, base tested first.
      case  LAYOUT_ACTIVITYLANDSCAPELINESECOND: {
          if ("layout/activity_landscape_line_second_0".equals(tag)) {
            return new ActivityLandscapeLineSecondBindingImpl(component, view);
          }
          if ("layout-large/activity_landscape_line_second_0".equals(tag)) {
            return new ActivityLandscapeLineSecondBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_landscape_line_second is invalid. Received: " + tag);
      }
      // Id 19, (19 - 1) / 50 = 0. Two variants, layout-large tested first.
      case  LAYOUT_ACTIVITYLANDSCAPESPEAKING: {
          if ("layout-large/activity_landscape_speaking_0".equals(tag)) {
            return new ActivityLandscapeSpeakingBindingLargeImpl(component, view);
          }
          if ("layout/activity_landscape_speaking_0".equals(tag)) {
            return new ActivityLandscapeSpeakingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_landscape_speaking is invalid. Received: " + tag);
      }
      // Id 20, (20 - 1) / 50 = 0. Base tag builds the plain class, layout-large tag the Large
      // class.
      case  LAYOUT_ACTIVITYLOGINREGISTER: {
          if ("layout/activity_login_register_0".equals(tag)) {
            return new ActivityLoginRegisterBindingImpl(component, view);
          }
          if ("layout-large/activity_login_register_0".equals(tag)) {
            return new ActivityLoginRegisterBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_register is invalid. Received: " + tag);
      }
      // Id 21, (21 - 1) / 50 = 0. Two folder variants of the same layout.
      case  LAYOUT_ACTIVITYMINE: {
          if ("layout/activity_mine_0".equals(tag)) {
            return new ActivityMineBindingImpl(component, view);
          }
          if ("layout-large/activity_mine_0".equals(tag)) {
            return new ActivityMineBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
      }
      // Id 22, (22 - 1) / 50 = 0. Single base-folder variant; no Large class exists for it in this
      // mapper.
      case  LAYOUT_ACTIVITYMIPUSH: {
          if ("layout/activity_mipush_0".equals(tag)) {
            return new ActivityMipushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mipush is invalid. Received: " + tag);
      }
      // Id 23, (23 - 1) / 50 = 0. Two variants, base tested first.
      case  LAYOUT_ACTIVITYMODIFYPHONENUM: {
          if ("layout/activity_modify_phone_num_0".equals(tag)) {
            return new ActivityModifyPhoneNumBindingImpl(component, view);
          }
          if ("layout-large/activity_modify_phone_num_0".equals(tag)) {
            return new ActivityModifyPhoneNumBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_phone_num is invalid. Received: " + tag);
      }
      // Id 24, (24 - 1) / 50 = 0. Two variants, base tested first.
      case  LAYOUT_ACTIVITYMULTIMEDIA: {
          if ("layout/activity_multi_media_0".equals(tag)) {
            return new ActivityMultiMediaBindingImpl(component, view);
          }
          if ("layout-large/activity_multi_media_0".equals(tag)) {
            return new ActivityMultiMediaBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multi_media is invalid. Received: " + tag);
      }
      // Id 25, (25 - 1) / 50 = 0. Only the base tag is accepted.
      case  LAYOUT_ACTIVITYMYCOUPON: {
          if ("layout/activity_my_coupon_0".equals(tag)) {
            return new ActivityMyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
      }
      // Id 26, (26 - 1) / 50 = 0. Two variants, base tested first.
      case  LAYOUT_ACTIVITYNEWSSETTING: {
          if ("layout/activity_news_setting_0".equals(tag)) {
            return new ActivityNewsSettingBindingImpl(component, view);
          }
          if ("layout-large/activity_news_setting_0".equals(tag)) {
            return new ActivityNewsSettingBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_setting is invalid. Received: " + tag);
      }
      // Id 27, (27 - 1) / 50 = 0. Single base variant.
      case  LAYOUT_ACTIVITYPREVIEWPICTUREORVIDEO: {
          if ("layout/activity_preview_picture_or_video_0".equals(tag)) {
            return new ActivityPreviewPictureOrVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_picture_or_video is invalid. Received: " + tag);
      }
      // Id 28, (28 - 1) / 50 = 0. Two variants, layout-large tested first.
      case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          if ("layout-large/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingLargeImpl(component, view);
          }
          if ("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
      }
      // Id 29, (29 - 1) / 50 = 0. Single base variant; the tag string keeps the layout name
      // exactly as spelled in the resource.
      case  LAYOUT_ACTIVITYPROMISEPROTOCAL: {
          if ("layout/activity_promise_protocal_0".equals(tag)) {
            return new ActivityPromiseProtocalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promise_protocal is invalid. Received: " + tag);
      }
      // Id 30, (30 - 1) / 50 = 0. Two variants, layout-large tested first.
      case  LAYOUT_ACTIVITYPWDMODIFY: {
          if ("layout-large/activity_pwd_modify_0".equals(tag)) {
            return new ActivityPwdModifyBindingLargeImpl(component, view);
          }
          if ("layout/activity_pwd_modify_0".equals(tag)) {
            return new ActivityPwdModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pwd_modify is invalid. Received: " + tag);
      }
      // Id 31, (31 - 1) / 50 = 0. Single base variant.
      case  LAYOUT_ACTIVITYREDEEMCODERESULT: {
          if ("layout/activity_redeemcode_result_0".equals(tag)) {
            return new ActivityRedeemcodeResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_redeemcode_result is invalid. Received: " + tag);
      }
      // Id 32, (32 - 1) / 50 = 0. Single base variant.
      case  LAYOUT_ACTIVITYREGISTERAWARD: {
          if ("layout/activity_register_award_0".equals(tag)) {
            return new ActivityRegisterAwardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_award is invalid. Received: " + tag);
      }
      // Id 33, (33 - 1) / 50 = 0. Two variants, layout-large tested first.
      case  LAYOUT_ACTIVITYSETTING: {
          if ("layout-large/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingLargeImpl(component, view);
          }
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // Id 34, (34 - 1) / 50 = 0. Two variants, layout-large tested first.
      case  LAYOUT_ACTIVITYSPLASHSPLASH: {
          if ("layout-large/activity_splash_splash_0".equals(tag)) {
            return new ActivitySplashSplashBindingLargeImpl(component, view);
          }
          if ("layout/activity_splash_splash_0".equals(tag)) {
            return new ActivitySplashSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_splash is invalid. Received: " + tag);
      }
      // Id 35, (35 - 1) / 50 = 0. Two variants, base tested first.
      case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          if ("layout-large/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      // Id 36, (36 - 1) / 50 = 0. Single base variant.
      case  LAYOUT_ACTIVITYUSERMYORDER: {
          if ("layout/activity_user_my_order_0".equals(tag)) {
            return new ActivityUserMyOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_my_order is invalid. Received: " + tag);
      }
      // Id 37, (37 - 1) / 50 = 0. Single base variant.
      case  LAYOUT_ACTIVITYWXDEMO: {
          if ("layout/activity_wx_demo_0".equals(tag)) {
            return new ActivityWxDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx_demo is invalid. Received: " + tag);
      }
      // Id 38, (38 - 1) / 50 = 0. Two variants, base tested first.
      case  LAYOUT_ADAPTERHOMEWORKNINEPATCHCONTENT: {
          if ("layout/adapter_homework_nine_patch_content_0".equals(tag)) {
            return new AdapterHomeworkNinePatchContentBindingImpl(component, view);
          }
          if ("layout-large/adapter_homework_nine_patch_content_0".equals(tag)) {
            return new AdapterHomeworkNinePatchContentBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_homework_nine_patch_content is invalid. Received: " + tag);
      }
      // Id 39, (39 - 1) / 50 = 0. Single base variant.
      case  LAYOUT_BASELIST: {
          if ("layout/base_list_0".equals(tag)) {
            return new BaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_list is invalid. Received: " + tag);
      }
      // Id 40, (40 - 1) / 50 = 0. Two variants, base tested first.
      case  LAYOUT_COMMONEMPTY: {
          if ("layout/common_empty_0".equals(tag)) {
            return new CommonEmptyBindingImpl(component, view);
          }
          if ("layout-large/common_empty_0".equals(tag)) {
            return new CommonEmptyBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_empty is invalid. Received: " + tag);
      }
      // Id 41, (41 - 1) / 50 = 0. Two variants, layout-large tested first.
      case  LAYOUT_COMMONFILTEREMPTY: {
          if ("layout-large/common_filter_empty_0".equals(tag)) {
            return new CommonFilterEmptyBindingLargeImpl(component, view);
          }
          if ("layout/common_filter_empty_0".equals(tag)) {
            return new CommonFilterEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_filter_empty is invalid. Received: " + tag);
      }
      // Id 42, (42 - 1) / 50 = 0. Only a layout-large tag is accepted, yet it builds the class
      // without the Large suffix; a base-folder tag throws. The reverse table also lists only the
      // layout-large tag for this layout.
      case  LAYOUT_COURSEBOOKDETAILKNOWLEDGE: {
          if ("layout-large/course_book_detail_knowledge_0".equals(tag)) {
            return new CourseBookDetailKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_book_detail_knowledge is invalid. Received: " + tag);
      }
      // Id 43, (43 - 1) / 50 = 0. Like id 42: the layout-large tag is the only valid one and it
      // yields the plain-named class.
      case  LAYOUT_COURSEBOOKPAGER: {
          if ("layout-large/course_book_pager_0".equals(tag)) {
            return new CourseBookPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_book_pager is invalid. Received: " + tag);
      }
      // Id 44, (44 - 1) / 50 = 0. Layout-large tag only, building the plain-named class; a base
      // tag throws.
      case  LAYOUT_COURSEBOOKTEXTITEM: {
          if ("layout-large/course_book_text_item_0".equals(tag)) {
            return new CourseBookTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_book_text_item is invalid. Received: " + tag);
      }
      // Id 45, (45 - 1) / 50 = 0. Layout-large tag only, building the plain-named class.
      case  LAYOUT_COURSEBOOKTIPDIALOG: {
          if ("layout-large/course_book_tip_dialog_0".equals(tag)) {
            return new CourseBookTipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_book_tip_dialog is invalid. Received: " + tag);
      }
      // Id 46, (46 - 1) / 50 = 0. Unlike ids 42 to 45, both folders are present here, so
      // layout-large builds the Large class and the base tag the plain one.
      case  LAYOUT_COURSEBOOKTRANSLATION: {
          if ("layout-large/course_book_translation_0".equals(tag)) {
            return new CourseBookTranslationBindingLargeImpl(component, view);
          }
          if ("layout/course_book_translation_0".equals(tag)) {
            return new CourseBookTranslationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_book_translation is invalid. Received: " + tag);
      }
      // Id 47, (47 - 1) / 50 = 0. Single base variant.
      case  LAYOUT_CUSTOMGAMEWEBRELOAD: {
          if ("layout/custom_game_web_reload_0".equals(tag)) {
            return new CustomGameWebReloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_game_web_reload is invalid. Received: " + tag);
      }
      // Id 48, (48 - 1) / 50 = 0. Single base variant.
      case  LAYOUT_DIALOGBABYGENDER: {
          if ("layout/dialog_baby_gender_0".equals(tag)) {
            return new DialogBabyGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_baby_gender is invalid. Received: " + tag);
      }
      // Id 49, (49 - 1) / 50 = 0. Single base variant.
      case  LAYOUT_DIALOGBATCHDELETE: {
          if ("layout/dialog_batch_delete_0".equals(tag)) {
            return new DialogBatchDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_batch_delete is invalid. Received: " + tag);
      }
      // Id 50, (50 - 1) / 50 = 0, the last case of block 0. Single base variant.
      case  LAYOUT_DIALOGBOTTOMLIST: {
          if ("layout/dialog_bottom_list_0".equals(tag)) {
            return new DialogBottomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_list is invalid. Received: " + tag);
      }
    }
    // Reached only when called with an id that has no case in 1 to 50; getDataBinder never routes
    // such an id here.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 100 with the same tag rules as block 0: fixed
   * strings compared through equals, a thrown IllegalArgumentException naming the layout for any
   * other tag.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // No default branch; ids outside 51 to 100 fall through to the return null at the end.
    switch(internalId) {
      // Id 51, (51 - 1) / 50 = 1, the first case of this block. Single base-folder variant.
      case  LAYOUT_DIALOGCONFIRM: {
          if ("layout/dialog_confirm_0".equals(tag)) {
            return new DialogConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
      }
      // Id 52, (52 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_DIALOGCOUPONLIST: {
          if ("layout/dialog_coupon_list_0".equals(tag)) {
            return new DialogCouponListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_coupon_list is invalid. Received: " + tag);
      }
      // Id 53, (53 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_DIALOGCOURSEEARLYREWARDS: {
          if ("layout/dialog_course_early_rewards_0".equals(tag)) {
            return new DialogCourseEarlyRewardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_course_early_rewards is invalid. Received: " + tag);
      }
      // Id 54, (54 - 1) / 50 = 1. Two variants: base tag builds the plain class, layout-large tag
      // the Large class.
      case  LAYOUT_DIALOGCOURSEEXITTIP: {
          if ("layout/dialog_course_exit_tip_0".equals(tag)) {
            return new DialogCourseExitTipBindingImpl(component, view);
          }
          if ("layout-large/dialog_course_exit_tip_0".equals(tag)) {
            return new DialogCourseExitTipBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_course_exit_tip is invalid. Received: " + tag);
      }
      // Id 55, (55 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_DIALOGDELETEMYLIKE: {
          if ("layout/dialog_delete_my_like_0".equals(tag)) {
            return new DialogDeleteMyLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_my_like is invalid. Received: " + tag);
      }
      // Id 56, (56 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_DIALOGEDIT: {
          if ("layout/dialog_edit_0".equals(tag)) {
            return new DialogEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
      }
      // Id 57, (57 - 1) / 50 = 1. Two variants, layout-large tested first.
      case  LAYOUT_DIALOGLANDSCAPEATTENTION: {
          if ("layout-large/dialog_landscape_attention_0".equals(tag)) {
            return new DialogLandscapeAttentionBindingLargeImpl(component, view);
          }
          if ("layout/dialog_landscape_attention_0".equals(tag)) {
            return new DialogLandscapeAttentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_landscape_attention is invalid. Received: " + tag);
      }
      // Id 58, (58 - 1) / 50 = 1. Two variants, layout-large tested first.
      case  LAYOUT_DIALOGLANDSCAPEPARENTVERIFY: {
          if ("layout-large/dialog_landscape_parent_verify_0".equals(tag)) {
            return new DialogLandscapeParentVerifyBindingLargeImpl(component, view);
          }
          if ("layout/dialog_landscape_parent_verify_0".equals(tag)) {
            return new DialogLandscapeParentVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_landscape_parent_verify is invalid. Received: " + tag);
      }
      // Id 59, (59 - 1) / 50 = 1. Single base variant; a layout-large tag for it throws.
      case  LAYOUT_DIALOGLANDSCAPESHARE: {
          if ("layout/dialog_landscape_share_0".equals(tag)) {
            return new DialogLandscapeShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_landscape_share is invalid. Received: " + tag);
      }
      // Id 60, (60 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_DIALOGMEMBERRELATION: {
          if ("layout/dialog_member_relation_0".equals(tag)) {
            return new DialogMemberRelationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_member_relation is invalid. Received: " + tag);
      }
      // Id 61, (61 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_DIALOGMINIPROGRAMTEST: {
          if ("layout/dialog_mini_program_test_0".equals(tag)) {
            return new DialogMiniProgramTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mini_program_test is invalid. Received: " + tag);
      }
      // Id 62, (62 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_DIALOGPHOTOPICKER: {
          if ("layout/dialog_photo_picker_0".equals(tag)) {
            return new DialogPhotoPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_photo_picker is invalid. Received: " + tag);
      }
      // Id 63, (63 - 1) / 50 = 1. Single base variant; its layout-large counterpart id 58 is a
      // separate layout with its own internal id.
      case  LAYOUT_DIALOGPORTRAITPARENTVERIFY: {
          if ("layout/dialog_portrait_parent_verify_0".equals(tag)) {
            return new DialogPortraitParentVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_portrait_parent_verify is invalid. Received: " + tag);
      }
      // Id 64, (64 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_DIALOGREMIND: {
          if ("layout/dialog_remind_0".equals(tag)) {
            return new DialogRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_remind is invalid. Received: " + tag);
      }
      // Id 65, (65 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_DIALOGRULES: {
          if ("layout/dialog_rules_0".equals(tag)) {
            return new DialogRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rules is invalid. Received: " + tag);
      }
      // Id 66, (66 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_DIALOGSHAREBOTTOMTWO: {
          if ("layout/dialog_share_bottom_two_0".equals(tag)) {
            return new DialogShareBottomTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_bottom_two is invalid. Received: " + tag);
      }
      // Id 67, (67 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_DIALOGSHAREUNLOCKLANDSCAPE: {
          if ("layout/dialog_share_unlock_landscape_0".equals(tag)) {
            return new DialogShareUnlockLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_unlock_landscape is invalid. Received: " + tag);
      }
      // Id 68, (68 - 1) / 50 = 1. Single base variant, distinct from id 67 by its full tag string.
      case  LAYOUT_DIALOGSHAREUNLOCKLANDSCAPETWO: {
          if ("layout/dialog_share_unlock_landscape_two_0".equals(tag)) {
            return new DialogShareUnlockLandscapeTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_unlock_landscape_two is invalid. Received: " + tag);
      }
      // Id 69, (69 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_DIALOGSPLASH: {
          if ("layout/dialog_splash_0".equals(tag)) {
            return new DialogSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_splash is invalid. Received: " + tag);
      }
      // Id 70, (70 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_DIALOGSYSFINISHREWARD: {
          if ("layout/dialog_sys_finish_reward_0".equals(tag)) {
            return new DialogSysFinishRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sys_finish_reward is invalid. Received: " + tag);
      }
      // Id 71, (71 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_DIALOGTESTCHANGEBASEURL: {
          if ("layout/dialog_test_change_base_url_0".equals(tag)) {
            return new DialogTestChangeBaseUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_test_change_base_url is invalid. Received: " + tag);
      }
      // Id 72, (72 - 1) / 50 = 1. Two variants, layout-large tested first.
      case  LAYOUT_DIALOGTIP: {
          if ("layout-large/dialog_tip_0".equals(tag)) {
            return new DialogTipBindingLargeImpl(component, view);
          }
          if ("layout/dialog_tip_0".equals(tag)) {
            return new DialogTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tip is invalid. Received: " + tag);
      }
      // Id 73, (73 - 1) / 50 = 1. Two variants, base tested first.
      case  LAYOUT_DIALOGUSERPROTOCOL: {
          if ("layout/dialog_user_protocol_0".equals(tag)) {
            return new DialogUserProtocolBindingImpl(component, view);
          }
          if ("layout-large/dialog_user_protocol_0".equals(tag)) {
            return new DialogUserProtocolBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_protocol is invalid. Received: " + tag);
      }
      // Id 74, (74 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_DIALOGWEEXPAGETEST: {
          if ("layout/dialog_weex_page_test_0".equals(tag)) {
            return new DialogWeexPageTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_weex_page_test is invalid. Received: " + tag);
      }
      // Id 75, (75 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_ENGCOMMON: {
          if ("layout/eng_common_0".equals(tag)) {
            return new EngCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eng_common is invalid. Received: " + tag);
      }
      // Id 76, (76 - 1) / 50 = 1. Two variants, layout-large tested first.
      case  LAYOUT_ENGDUBBING: {
          if ("layout-large/eng_dubbing_0".equals(tag)) {
            return new EngDubbingBindingLargeImpl(component, view);
          }
          if ("layout/eng_dubbing_0".equals(tag)) {
            return new EngDubbingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eng_dubbing is invalid. Received: " + tag);
      }
      // Id 77, (77 - 1) / 50 = 1. Two variants, base tested first.
      case  LAYOUT_ENGDUBBINGFRAGMENT: {
          if ("layout/eng_dubbing_fragment_0".equals(tag)) {
            return new EngDubbingFragmentBindingImpl(component, view);
          }
          if ("layout-large/eng_dubbing_fragment_0".equals(tag)) {
            return new EngDubbingFragmentBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eng_dubbing_fragment is invalid. Received: " + tag);
      }
      // Id 78, (78 - 1) / 50 = 1. Two variants, layout-large tested first.
      case  LAYOUT_ENGDUBBINGSTART: {
          if ("layout-large/eng_dubbing_start_0".equals(tag)) {
            return new EngDubbingStartBindingLargeImpl(component, view);
          }
          if ("layout/eng_dubbing_start_0".equals(tag)) {
            return new EngDubbingStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eng_dubbing_start is invalid. Received: " + tag);
      }
      // Id 79, (79 - 1) / 50 = 1. Two variants, base tested first.
      case  LAYOUT_ENGHOMEWORKSUBMITFRAGMENT: {
          if ("layout/eng_homework_submit_fragment_0".equals(tag)) {
            return new EngHomeworkSubmitFragmentBindingImpl(component, view);
          }
          if ("layout-large/eng_homework_submit_fragment_0".equals(tag)) {
            return new EngHomeworkSubmitFragmentBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eng_homework_submit_fragment is invalid. Received: " + tag);
      }
      // Id 80, (80 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_ENGINTERACTION: {
          if ("layout/eng_interaction_0".equals(tag)) {
            return new EngInteractionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eng_interaction is invalid. Received: " + tag);
      }
      // Id 81, (81 - 1) / 50 = 1. Two variants, layout-large tested first.
      case  LAYOUT_ENGLAYOUTFINISH: {
          if ("layout-large/eng_layout_finish_0".equals(tag)) {
            return new EngLayoutFinishBindingLargeImpl(component, view);
          }
          if ("layout/eng_layout_finish_0".equals(tag)) {
            return new EngLayoutFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eng_layout_finish is invalid. Received: " + tag);
      }
      // Id 82, (82 - 1) / 50 = 1. Two variants, layout-large tested first.
      case  LAYOUT_ENGLAYOUTNEXT: {
          if ("layout-large/eng_layout_next_0".equals(tag)) {
            return new EngLayoutNextBindingLargeImpl(component, view);
          }
          if ("layout/eng_layout_next_0".equals(tag)) {
            return new EngLayoutNextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eng_layout_next is invalid. Received: " + tag);
      }
      // Id 83, (83 - 1) / 50 = 1. Two variants, layout-large tested first.
      case  LAYOUT_ENGLIST1: {
          if ("layout-large/eng_list1_0".equals(tag)) {
            return new EngList1BindingLargeImpl(component, view);
          }
          if ("layout/eng_list1_0".equals(tag)) {
            return new EngList1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eng_list1 is invalid. Received: " + tag);
      }
      // Id 84, (84 - 1) / 50 = 1. Two variants, layout-large tested first; its tag differs from id
      // 83 only in the digit.
      case  LAYOUT_ENGLIST2: {
          if ("layout-large/eng_list2_0".equals(tag)) {
            return new EngList2BindingLargeImpl(component, view);
          }
          if ("layout/eng_list2_0".equals(tag)) {
            return new EngList2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eng_list2 is invalid. Received: " + tag);
      }
      // Id 85, (85 - 1) / 50 = 1. Two variants, base tested first.
      case  LAYOUT_ENGLIST2LESSON: {
          if ("layout/eng_list2_lesson_0".equals(tag)) {
            return new EngList2LessonBindingImpl(component, view);
          }
          if ("layout-large/eng_list2_lesson_0".equals(tag)) {
            return new EngList2LessonBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eng_list2_lesson is invalid. Received: " + tag);
      }
      // Id 86, (86 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_ENGLOAD: {
          if ("layout/eng_load_0".equals(tag)) {
            return new EngLoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eng_load is invalid. Received: " + tag);
      }
      // Id 87, (87 - 1) / 50 = 1. Two variants, base tested first.
      case  LAYOUT_ENGORALTIPLAYOUT: {
          if ("layout/eng_oral_tip_layout_0".equals(tag)) {
            return new EngOralTipLayoutBindingImpl(component, view);
          }
          if ("layout-large/eng_oral_tip_layout_0".equals(tag)) {
            return new EngOralTipLayoutBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eng_oral_tip_layout is invalid. Received: " + tag);
      }
      // Id 88, (88 - 1) / 50 = 1. Two variants, layout-large tested first.
      case  LAYOUT_ENGVIDEO: {
          if ("layout-large/eng_video_0".equals(tag)) {
            return new EngVideoBindingLargeImpl(component, view);
          }
          if ("layout/eng_video_0".equals(tag)) {
            return new EngVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eng_video is invalid. Received: " + tag);
      }
      // Id 89, (89 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_FRAGMENTEMPTYHOMEWORK: {
          if ("layout/fragment_empty_homework_0".equals(tag)) {
            return new FragmentEmptyHomeworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_empty_homework is invalid. Received: " + tag);
      }
      // Id 90, (90 - 1) / 50 = 1. Two variants, layout-large tested first.
      case  LAYOUT_FRAGMENTENGHOMEWORKTITLE: {
          if ("layout-large/fragment_eng_homework_title_0".equals(tag)) {
            return new FragmentEngHomeworkTitleBindingLargeImpl(component, view);
          }
          if ("layout/fragment_eng_homework_title_0".equals(tag)) {
            return new FragmentEngHomeworkTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_eng_homework_title is invalid. Received: " + tag);
      }
      // Id 91, (91 - 1) / 50 = 1. Two variants, layout-large tested first; the tag keeps the
      // resource's own spelling, so a corrected spelling would not match.
      case  LAYOUT_FRAGMENTMYHOMEWRK: {
          if ("layout-large/fragment_my_homewrk_0".equals(tag)) {
            return new FragmentMyHomewrkBindingLargeImpl(component, view);
          }
          if ("layout/fragment_my_homewrk_0".equals(tag)) {
            return new FragmentMyHomewrkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_homewrk is invalid. Received: " + tag);
      }
      // Id 92, (92 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_FRAGMENTSCHOOLHOMESCHOOL: {
          if ("layout/fragment_school_home_school_0".equals(tag)) {
            return new FragmentSchoolHomeSchoolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_home_school is invalid. Received: " + tag);
      }
      // Id 93, (93 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_HEADERLESSON: {
          if ("layout/header_lesson_0".equals(tag)) {
            return new HeaderLessonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_lesson is invalid. Received: " + tag);
      }
      // Id 94, (94 - 1) / 50 = 1. Two variants, base tested first.
      case  LAYOUT_HOMEWORKPICTUREVIDEOITEM: {
          if ("layout/homework_picture_video_item_0".equals(tag)) {
            return new HomeworkPictureVideoItemBindingImpl(component, view);
          }
          if ("layout-large/homework_picture_video_item_0".equals(tag)) {
            return new HomeworkPictureVideoItemBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for homework_picture_video_item is invalid. Received: " + tag);
      }
      // Id 95, (95 - 1) / 50 = 1. Two variants, base tested first.
      case  LAYOUT_HOMEWORKRECORDEMPTYSECTION: {
          if ("layout/homework_record_empty_section_0".equals(tag)) {
            return new HomeworkRecordEmptySectionBindingImpl(component, view);
          }
          if ("layout-large/homework_record_empty_section_0".equals(tag)) {
            return new HomeworkRecordEmptySectionBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for homework_record_empty_section is invalid. Received: " + tag);
      }
      // Id 96, (96 - 1) / 50 = 1. Two variants, layout-large tested first.
      case  LAYOUT_HOMEWORKRECORDITEMSECTION: {
          if ("layout-large/homework_record_item_section_0".equals(tag)) {
            return new HomeworkRecordItemSectionBindingLargeImpl(component, view);
          }
          if ("layout/homework_record_item_section_0".equals(tag)) {
            return new HomeworkRecordItemSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for homework_record_item_section is invalid. Received: " + tag);
      }
      // Id 97, (97 - 1) / 50 = 1. Two variants, base tested first.
      case  LAYOUT_HOMEWORKUPLOADPICTUREVIDEOITEM: {
          if ("layout/homework_upload_picture_video_item_0".equals(tag)) {
            return new HomeworkUploadPictureVideoItemBindingImpl(component, view);
          }
          if ("layout-large/homework_upload_picture_video_item_0".equals(tag)) {
            return new HomeworkUploadPictureVideoItemBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for homework_upload_picture_video_item is invalid. Received: " + tag);
      }
      // Id 98, (98 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_IMAGEVIEWER: {
          if ("layout/image_viewer_0".equals(tag)) {
            return new ImageViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_viewer is invalid. Received: " + tag);
      }
      // Id 99, (99 - 1) / 50 = 1. Single base variant.
      case  LAYOUT_ITEMANALYZETOOL: {
          if ("layout/item_analyze_tool_0".equals(tag)) {
            return new ItemAnalyzeToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_analyze_tool is invalid. Received: " + tag);
      }
      // Id 100, (100 - 1) / 50 = 1, the last case of this block. Two variants, base tested first.
      case  LAYOUT_ITEMBOOKLANDSCAPEDETAIL: {
          if ("layout/item_book_landscape_detail_0".equals(tag)) {
            return new ItemBookLandscapeDetailBindingImpl(component, view);
          }
          if ("layout-large/item_book_landscape_detail_0".equals(tag)) {
            return new ItemBookLandscapeDetailBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_book_landscape_detail is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in 51 to 100, which getDataBinder never passes here.
    return null;
  }

  /**
   * Builds the binding for internal ids 101 to 150, with the same exact-string tag checks as the
   * other blocks.
   */
  private  ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // No default branch; an id outside 101 to 150 falls through to return null.
    switch(internalId) {
      // Id 101, (101 - 1) / 50 = 2, the first case of this block. Single base variant.
      case  LAYOUT_ITEMBOOKSPEAKINGCONTENT: {
          if ("layout/item_book_speaking_content_0".equals(tag)) {
            return new ItemBookSpeakingContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_book_speaking_content is invalid. Received: " + tag);
      }
      // Id 102, (102 - 1) / 50 = 2. Two variants, base tested first.
      case  LAYOUT_ITEMBOOKSPEAKINGDETAIL: {
          if ("layout/item_book_speaking_detail_0".equals(tag)) {
            return new ItemBookSpeakingDetailBindingImpl(component, view);
          }
          if ("layout-large/item_book_speaking_detail_0".equals(tag)) {
            return new ItemBookSpeakingDetailBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_book_speaking_detail is invalid. Received: " + tag);
      }
      // Id 103, (103 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_ITEMCOURSE: {
          if ("layout/item_course_0".equals(tag)) {
            return new ItemCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course is invalid. Received: " + tag);
      }
      // Id 104, (104 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_ITEMEMPTY: {
          if ("layout/item_empty_0".equals(tag)) {
            return new ItemEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
      }
      // Id 105, (105 - 1) / 50 = 2. Two variants, base tested first.
      case  LAYOUT_ITEMENGFOOTER: {
          if ("layout/item_eng_footer_0".equals(tag)) {
            return new ItemEngFooterBindingImpl(component, view);
          }
          if ("layout-large/item_eng_footer_0".equals(tag)) {
            return new ItemEngFooterBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_eng_footer is invalid. Received: " + tag);
      }
      // Id 106, (106 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_ITEMENGHEADER: {
          if ("layout/item_eng_header_0".equals(tag)) {
            return new ItemEngHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_eng_header is invalid. Received: " + tag);
      }
      // Id 107, (107 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_ITEMENGPIC: {
          if ("layout/item_eng_pic_0".equals(tag)) {
            return new ItemEngPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_eng_pic is invalid. Received: " + tag);
      }
      // Id 108, (108 - 1) / 50 = 2. Two variants, layout-large tested first.
      case  LAYOUT_ITEMENGTEXT: {
          if ("layout-large/item_eng_text_0".equals(tag)) {
            return new ItemEngTextBindingLargeImpl(component, view);
          }
          if ("layout/item_eng_text_0".equals(tag)) {
            return new ItemEngTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_eng_text is invalid. Received: " + tag);
      }
      // Id 109, (109 - 1) / 50 = 2. Two variants, layout-large tested first.
      case  LAYOUT_ITEMENGVIDEO: {
          if ("layout-large/item_eng_video_0".equals(tag)) {
            return new ItemEngVideoBindingLargeImpl(component, view);
          }
          if ("layout/item_eng_video_0".equals(tag)) {
            return new ItemEngVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_eng_video is invalid. Received: " + tag);
      }
      // Id 110, (110 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_ITEMENTRANCE: {
          if ("layout/item_entrance_0".equals(tag)) {
            return new ItemEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_entrance is invalid. Received: " + tag);
      }
      // Id 111, (111 - 1) / 50 = 2. Two variants, base tested first.
      case  LAYOUT_ITEMFEATUREHOME: {
          if ("layout/item_feature_home_0".equals(tag)) {
            return new ItemFeatureHomeBindingImpl(component, view);
          }
          if ("layout-large/item_feature_home_0".equals(tag)) {
            return new ItemFeatureHomeBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_home is invalid. Received: " + tag);
      }
      // Id 112, (112 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_ITEMGUIDEPAGER: {
          if ("layout/item_guide_pager_0".equals(tag)) {
            return new ItemGuidePagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guide_pager is invalid. Received: " + tag);
      }
      // Id 113, (113 - 1) / 50 = 2. Two variants, base tested first.
      case  LAYOUT_ITEMHOME: {
          if ("layout/item_home_0".equals(tag)) {
            return new ItemHomeBindingImpl(component, view);
          }
          if ("layout-large/item_home_0".equals(tag)) {
            return new ItemHomeBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
      }
      // Id 114, (114 - 1) / 50 = 2. Two variants, layout-large tested first.
      case  LAYOUT_ITEMKEYBOARDNUMBER: {
          if ("layout-large/item_keyboard_number_0".equals(tag)) {
            return new ItemKeyboardNumberBindingLargeImpl(component, view);
          }
          if ("layout/item_keyboard_number_0".equals(tag)) {
            return new ItemKeyboardNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_keyboard_number is invalid. Received: " + tag);
      }
      // Id 115, (115 - 1) / 50 = 2. Two variants, layout-large tested first.
      case  LAYOUT_ITEMLANDSCAPELINE: {
          if ("layout-large/item_landscape_line_0".equals(tag)) {
            return new ItemLandscapeLineBindingLargeImpl(component, view);
          }
          if ("layout/item_landscape_line_0".equals(tag)) {
            return new ItemLandscapeLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_landscape_line is invalid. Received: " + tag);
      }
      // Id 116, (116 - 1) / 50 = 2. Two variants, base tested first.
      case  LAYOUT_ITEMLANDSCAPEUNIT: {
          if ("layout/item_landscape_unit_0".equals(tag)) {
            return new ItemLandscapeUnitBindingImpl(component, view);
          }
          if ("layout-large/item_landscape_unit_0".equals(tag)) {
            return new ItemLandscapeUnitBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_landscape_unit is invalid. Received: " + tag);
      }
      // Id 117, (117 - 1) / 50 = 2. Two variants, layout-large tested first; the tag uses the
      // resource name as spelled, which differs in word breaks from the constant's name.
      case  LAYOUT_ITEMLANDSCAPELINELEVEL: {
          if ("layout-large/item_landscapeline_level_0".equals(tag)) {
            return new ItemLandscapelineLevelBindingLargeImpl(component, view);
          }
          if ("layout/item_landscapeline_level_0".equals(tag)) {
            return new ItemLandscapelineLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_landscapeline_level is invalid. Received: " + tag);
      }
      // Id 118, (118 - 1) / 50 = 2. Two variants, layout-large tested first.
      case  LAYOUT_ITEMMINE: {
          if ("layout-large/item_mine_0".equals(tag)) {
            return new ItemMineBindingLargeImpl(component, view);
          }
          if ("layout/item_mine_0".equals(tag)) {
            return new ItemMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
      }
      // Id 119, (119 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_ITEMMYCOURSEDETAIL: {
          if ("layout/item_my_course_detail_0".equals(tag)) {
            return new ItemMyCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_course_detail is invalid. Received: " + tag);
      }
      // Id 120, (120 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_ITEMOBTAINHISTORY: {
          if ("layout/item_obtain_history_0".equals(tag)) {
            return new ItemObtainHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_obtain_history is invalid. Received: " + tag);
      }
      // Id 121, (121 - 1) / 50 = 2. Two variants, layout-large tested first.
      case  LAYOUT_ITEMPICBOOKCOURSE: {
          if ("layout-large/item_picbook_course_0".equals(tag)) {
            return new ItemPicbookCourseBindingLargeImpl(component, view);
          }
          if ("layout/item_picbook_course_0".equals(tag)) {
            return new ItemPicbookCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picbook_course is invalid. Received: " + tag);
      }
      // Id 122, (122 - 1) / 50 = 2. Two variants, base tested first.
      case  LAYOUT_ITEMPRODUCTDETAIL: {
          if ("layout/item_product_detail_0".equals(tag)) {
            return new ItemProductDetailBindingImpl(component, view);
          }
          if ("layout-large/item_product_detail_0".equals(tag)) {
            return new ItemProductDetailBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_detail is invalid. Received: " + tag);
      }
      // Id 123, (123 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_ITEMSCREENSEARCH: {
          if ("layout/item_screen_search_0".equals(tag)) {
            return new ItemScreenSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_screen_search is invalid. Received: " + tag);
      }
      // Id 124, (124 - 1) / 50 = 2. Single base variant, a separate layout from id 123 rather than
      // a folder variant of it.
      case  LAYOUT_ITEMSCREENSEARCHLANDSCAPE: {
          if ("layout/item_screen_search_landscape_0".equals(tag)) {
            return new ItemScreenSearchLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_screen_search_landscape is invalid. Received: " + tag);
      }
      // Id 125, (125 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_ITEMSIMPLE: {
          if ("layout/item_simple_0".equals(tag)) {
            return new ItemSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple is invalid. Received: " + tag);
      }
      // Id 126, (126 - 1) / 50 = 2. Two variants, layout-large tested first.
      case  LAYOUT_ITEMSYSACTIVITYENTRANCE: {
          if ("layout-large/item_sys_activity_entrance_0".equals(tag)) {
            return new ItemSysActivityEntranceBindingLargeImpl(component, view);
          }
          if ("layout/item_sys_activity_entrance_0".equals(tag)) {
            return new ItemSysActivityEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sys_activity_entrance is invalid. Received: " + tag);
      }
      // Id 127, (127 - 1) / 50 = 2. Two variants, layout-large tested first.
      case  LAYOUT_ITEMSYSTOPIC: {
          if ("layout-large/item_sys_topic_0".equals(tag)) {
            return new ItemSysTopicBindingLargeImpl(component, view);
          }
          if ("layout/item_sys_topic_0".equals(tag)) {
            return new ItemSysTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sys_topic is invalid. Received: " + tag);
      }
      // Id 128, (128 - 1) / 50 = 2. Two variants, layout-large tested first.
      case  LAYOUT_ITEMSYSUNIT: {
          if ("layout-large/item_sys_unit_0".equals(tag)) {
            return new ItemSysUnitBindingLargeImpl(component, view);
          }
          if ("layout/item_sys_unit_0".equals(tag)) {
            return new ItemSysUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sys_unit is invalid. Received: " + tag);
      }
      // Id 129, (129 - 1) / 50 = 2. Two variants, layout-large tested first.
      case  LAYOUT_ITEMSYSUNITLINE: {
          if ("layout-large/item_sys_unit_line_0".equals(tag)) {
            return new ItemSysUnitLineBindingLargeImpl(component, view);
          }
          if ("layout/item_sys_unit_line_0".equals(tag)) {
            return new ItemSysUnitLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sys_unit_line is invalid. Received: " + tag);
      }
      // Id 130, (130 - 1) / 50 = 2. Two variants, base tested first.
      case  LAYOUT_LANDSCAPELINESPLASHBOUGHTDIALOG: {
          if ("layout/landscape_line_splash_bought_dialog_0".equals(tag)) {
            return new LandscapeLineSplashBoughtDialogBindingImpl(component, view);
          }
          if ("layout-large/landscape_line_splash_bought_dialog_0".equals(tag)) {
            return new LandscapeLineSplashBoughtDialogBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for landscape_line_splash_bought_dialog is invalid. Received: " + tag);
      }
      // Id 131, (131 - 1) / 50 = 2. Two variants, base tested first.
      case  LAYOUT_LANDSCAPELINETOPICCHOOSEBOTTOMSECTION: {
          if ("layout/landscape_line_topic_choose_bottom_section_0".equals(tag)) {
            return new LandscapeLineTopicChooseBottomSectionBindingImpl(component, view);
          }
          if ("layout-large/landscape_line_topic_choose_bottom_section_0".equals(tag)) {
            return new LandscapeLineTopicChooseBottomSectionBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for landscape_line_topic_choose_bottom_section is invalid. Received: " + tag);
      }
      // Id 132, (132 - 1) / 50 = 2. Two variants, base tested first.
      case  LAYOUT_LANDSCAPELINETOPICCHOOSEITEMSECTION: {
          if ("layout/landscape_line_topic_choose_item_section_0".equals(tag)) {
            return new LandscapeLineTopicChooseItemSectionBindingImpl(component, view);
          }
          if ("layout-large/landscape_line_topic_choose_item_section_0".equals(tag)) {
            return new LandscapeLineTopicChooseItemSectionBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for landscape_line_topic_choose_item_section is invalid. Received: " + tag);
      }
      // Id 133, (133 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_LAYOUTEMPTY: {
          if ("layout/layout_empty_0".equals(tag)) {
            return new LayoutEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
      }
      // Id 134, (134 - 1) / 50 = 2. Two variants, base tested first.
      case  LAYOUT_LAYOUTHOMEWORKENTRANCE: {
          if ("layout/layout_homework_entrance_0".equals(tag)) {
            return new LayoutHomeworkEntranceBindingImpl(component, view);
          }
          if ("layout-large/layout_homework_entrance_0".equals(tag)) {
            return new LayoutHomeworkEntranceBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_homework_entrance is invalid. Received: " + tag);
      }
      // Id 135, (135 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_LAYOUTRECORDERBUTTON: {
          if ("layout/layout_recorder_button_0".equals(tag)) {
            return new LayoutRecorderButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recorder_button is invalid. Received: " + tag);
      }
      // Id 136, (136 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_LAYOUTSCREENSEARCH: {
          if ("layout/layout_screen_search_0".equals(tag)) {
            return new LayoutScreenSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_screen_search is invalid. Received: " + tag);
      }
      // Id 137, (137 - 1) / 50 = 2. Single base variant, separate from id 136.
      case  LAYOUT_LAYOUTSCREENSEARCHLANDSCAPE: {
          if ("layout/layout_screen_search_landscape_0".equals(tag)) {
            return new LayoutScreenSearchLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_screen_search_landscape is invalid. Received: " + tag);
      }
      // Id 138, (138 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_LAYOUTSECTIONEMPTY: {
          if ("layout/layout_section_empty_0".equals(tag)) {
            return new LayoutSectionEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_section_empty is invalid. Received: " + tag);
      }
      // Id 139, (139 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_LISTEMPTYDEFAULT: {
          if ("layout/list_empty_default_0".equals(tag)) {
            return new ListEmptyDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_empty_default is invalid. Received: " + tag);
      }
      // Id 140, (140 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_LISTHOMEWORKTEACHERANALYZES: {
          if ("layout/list_homework_teacher_analyzes_0".equals(tag)) {
            return new ListHomeworkTeacherAnalyzesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_homework_teacher_analyzes is invalid. Received: " + tag);
      }
      // Id 141, (141 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_LISTHOSTUSER: {
          if ("layout/list_host_user_0".equals(tag)) {
            return new ListHostUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_host_user is invalid. Received: " + tag);
      }
      // Id 142, (142 - 1) / 50 = 2. Two variants, layout-large tested first.
      case  LAYOUT_MINEEXITDIALOG: {
          if ("layout-large/mine_exit_dialog_0".equals(tag)) {
            return new MineExitDialogBindingLargeImpl(component, view);
          }
          if ("layout/mine_exit_dialog_0".equals(tag)) {
            return new MineExitDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_exit_dialog is invalid. Received: " + tag);
      }
      // Id 143, (143 - 1) / 50 = 2. Two variants, layout-large tested first.
      case  LAYOUT_OTHERLOGINDLG: {
          if ("layout-large/other_login_dlg_0".equals(tag)) {
            return new OtherLoginDlgBindingLargeImpl(component, view);
          }
          if ("layout/other_login_dlg_0".equals(tag)) {
            return new OtherLoginDlgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for other_login_dlg is invalid. Received: " + tag);
      }
      // Id 144, (144 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_PHOTOPICKERACTIVITY: {
          if ("layout/photo_picker_activity_0".equals(tag)) {
            return new PhotoPickerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_picker_activity is invalid. Received: " + tag);
      }
      // Id 145, (145 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_PHOTOPICKERITEM: {
          if ("layout/photo_picker_item_0".equals(tag)) {
            return new PhotoPickerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_picker_item is invalid. Received: " + tag);
      }
      // Id 146, (146 - 1) / 50 = 2. Single base variant.
      case  LAYOUT_POPUPMYBOUGHTTYPE: {
          if ("layout/popup_my_bought_type_0".equals(tag)) {
            return new PopupMyBoughtTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_my_bought_type is invalid. Received: " + tag);
      }
      // Id 147, (147 - 1) / 50 = 2. Two variants, layout-large tested first.
      case  LAYOUT_SECTIONENGHOMEWORKAUDIO: {
          if ("layout-large/section_eng_homework_audio_0".equals(tag)) {
            return new SectionEngHomeworkAudioBindingLargeImpl(component, view);
          }
          if ("layout/section_eng_homework_audio_0".equals(tag)) {
            return new SectionEngHomeworkAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_eng_homework_audio is invalid. Received: " + tag);
      }
      // Id 148, (148 - 1) / 50 = 2. Two variants, layout-large tested first.
      case  LAYOUT_SECTIONENGHOMEWORKHEADER: {
          if ("layout-large/section_eng_homework_header_0".equals(tag)) {
            return new SectionEngHomeworkHeaderBindingLargeImpl(component, view);
          }
          if ("layout/section_eng_homework_header_0".equals(tag)) {
            return new SectionEngHomeworkHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_eng_homework_header is invalid. Received: " + tag);
      }
      // Id 149, (149 - 1) / 50 = 2. Two variants, base tested first.
      case  LAYOUT_SECTIONENGHOMEWORKIMG: {
          if ("layout/section_eng_homework_img_0".equals(tag)) {
            return new SectionEngHomeworkImgBindingImpl(component, view);
          }
          if ("layout-large/section_eng_homework_img_0".equals(tag)) {
            return new SectionEngHomeworkImgBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_eng_homework_img is invalid. Received: " + tag);
      }
      // Id 150, (150 - 1) / 50 = 2, the last case of this block. Two variants, base tested first.
      case  LAYOUT_SECTIONENGHOMEWORKTEXT: {
          if ("layout/section_eng_homework_text_0".equals(tag)) {
            return new SectionEngHomeworkTextBindingImpl(component, view);
          }
          if ("layout-large/section_eng_homework_text_0".equals(tag)) {
            return new SectionEngHomeworkTextBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_eng_homework_text is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in 101 to 150.
    return null;
  }

  /**
   * Builds the binding for internal ids 151 to 174, the last and only partly filled block of 24
   * ids.
   */
  private  ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // No default branch; an id outside 151 to 174 falls through to return null.
    switch(internalId) {
      // Id 151, (151 - 1) / 50 = 3, the first case of this block. Two variants, layout-large
      // tested first.
      case  LAYOUT_SECTIONENGHOMEWORKVIDEO: {
          if ("layout-large/section_eng_homework_video_0".equals(tag)) {
            return new SectionEngHomeworkVideoBindingLargeImpl(component, view);
          }
          if ("layout/section_eng_homework_video_0".equals(tag)) {
            return new SectionEngHomeworkVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_eng_homework_video is invalid. Received: " + tag);
      }
      // Id 152, (152 - 1) / 50 = 3. Two variants, base tested first.
      case  LAYOUT_SECTIONENGMYHOMEWORKNINEPATCH: {
          if ("layout/section_eng_my_homework_nine_patch_0".equals(tag)) {
            return new SectionEngMyHomeworkNinePatchBindingImpl(component, view);
          }
          if ("layout-large/section_eng_my_homework_nine_patch_0".equals(tag)) {
            return new SectionEngMyHomeworkNinePatchBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_eng_my_homework_nine_patch is invalid. Received: " + tag);
      }
      // Id 153, (153 - 1) / 50 = 3. Two variants, layout-large tested first.
      case  LAYOUT_SECTIONMYHOMEWORKAUDIO: {
          if ("layout-large/section_my_homework_audio_0".equals(tag)) {
            return new SectionMyHomeworkAudioBindingLargeImpl(component, view);
          }
          if ("layout/section_my_homework_audio_0".equals(tag)) {
            return new SectionMyHomeworkAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_my_homework_audio is invalid. Received: " + tag);
      }
      // Id 154, (154 - 1) / 50 = 3. Two variants, layout-large tested first.
      case  LAYOUT_SECTIONMYHOMEWORKTEXT: {
          if ("layout-large/section_my_homework_text_0".equals(tag)) {
            return new SectionMyHomeworkTextBindingLargeImpl(component, view);
          }
          if ("layout/section_my_homework_text_0".equals(tag)) {
            return new SectionMyHomeworkTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_my_homework_text is invalid. Received: " + tag);
      }
      // Id 155, (155 - 1) / 50 = 3. Two variants, base tested first.
      case  LAYOUT_SETTINGCLEARCACHEDIALOG: {
          if ("layout/setting_clear_cache_dialog_0".equals(tag)) {
            return new SettingClearCacheDialogBindingImpl(component, view);
          }
          if ("layout-large/setting_clear_cache_dialog_0".equals(tag)) {
            return new SettingClearCacheDialogBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_clear_cache_dialog is invalid. Received: " + tag);
      }
      // Id 156, (156 - 1) / 50 = 3. Two variants, layout-large tested first.
      case  LAYOUT_SYSLEVELACTIVITY: {
          if ("layout-large/sys_level_activity_0".equals(tag)) {
            return new SysLevelActivityBindingLargeImpl(component, view);
          }
          if ("layout/sys_level_activity_0".equals(tag)) {
            return new SysLevelActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sys_level_activity is invalid. Received: " + tag);
      }
      // Id 157, (157 - 1) / 50 = 3. Two variants, base tested first.
      case  LAYOUT_SYSLEVELITEM: {
          if ("layout/sys_level_item_0".equals(tag)) {
            return new SysLevelItemBindingImpl(component, view);
          }
          if ("layout-large/sys_level_item_0".equals(tag)) {
            return new SysLevelItemBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sys_level_item is invalid. Received: " + tag);
      }
      // Id 158, (158 - 1) / 50 = 3. Two variants, base tested first.
      case  LAYOUT_SYSTOPICCONTENT: {
          if ("layout/sys_topic_content_0".equals(tag)) {
            return new SysTopicContentBindingImpl(component, view);
          }
          if ("layout-large/sys_topic_content_0".equals(tag)) {
            return new SysTopicContentBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sys_topic_content is invalid. Received: " + tag);
      }
      // Id 159, (159 - 1) / 50 = 3. Two variants, base tested first.
      case  LAYOUT_SYSTOPICNEXTTIP: {
          if ("layout/sys_topic_next_tip_0".equals(tag)) {
            return new SysTopicNextTipBindingImpl(component, view);
          }
          if ("layout-large/sys_topic_next_tip_0".equals(tag)) {
            return new SysTopicNextTipBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sys_topic_next_tip is invalid. Received: " + tag);
      }
      // Id 160, (160 - 1) / 50 = 3. Two variants, base tested first.
      case  LAYOUT_SYSTOPICPRETIP: {
          if ("layout/sys_topic_pre_tip_0".equals(tag)) {
            return new SysTopicPreTipBindingImpl(component, view);
          }
          if ("layout-large/sys_topic_pre_tip_0".equals(tag)) {
            return new SysTopicPreTipBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sys_topic_pre_tip is invalid. Received: " + tag);
      }
      // Id 161, (161 - 1) / 50 = 3. Two variants, layout-large tested first.
      case  LAYOUT_TABHOMEWORK: {
          if ("layout-large/tab_homework_0".equals(tag)) {
            return new TabHomeworkBindingLargeImpl(component, view);
          }
          if ("layout/tab_homework_0".equals(tag)) {
            return new TabHomeworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_homework is invalid. Received: " + tag);
      }
      // Id 162, (162 - 1) / 50 = 3. Single base variant.
      case  LAYOUT_TEST2: {
          if ("layout/test2_0".equals(tag)) {
            return new Test2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test2 is invalid. Received: " + tag);
      }
      // Id 163, (163 - 1) / 50 = 3. Single base variant.
      case  LAYOUT_TESTFRAGMENT2: {
          if ("layout/test_fragment2_0".equals(tag)) {
            return new TestFragment2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test_fragment2 is invalid. Received: " + tag);
      }
      // Id 164, (164 - 1) / 50 = 3. Single base variant.
      case  LAYOUT_THIRDPARTYLOGIN: {
          if ("layout/third_party_login_0".equals(tag)) {
            return new ThirdPartyLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for third_party_login is invalid. Received: " + tag);
      }
      // Id 165, (165 - 1) / 50 = 3. Two variants, base tested first.
      case  LAYOUT_USERINFOBABYNICKEDITDIALOG: {
          if ("layout/user_info_baby_nick_edit_dialog_0".equals(tag)) {
            return new UserInfoBabyNickEditDialogBindingImpl(component, view);
          }
          if ("layout-large/user_info_baby_nick_edit_dialog_0".equals(tag)) {
            return new UserInfoBabyNickEditDialogBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_info_baby_nick_edit_dialog is invalid. Received: " + tag);
      }
      // Id 166, (166 - 1) / 50 = 3. Two variants, layout-large tested first.
      case  LAYOUT_USERINFOIDENTITYDIALOG: {
          if ("layout-large/user_info_identity_dialog_0".equals(tag)) {
            return new UserInfoIdentityDialogBindingLargeImpl(component, view);
          }
          if ("layout/user_info_identity_dialog_0".equals(tag)) {
            return new UserInfoIdentityDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_info_identity_dialog is invalid. Received: " + tag);
      }
      // Id 167, (167 - 1) / 50 = 3. Single base variant.
      case  LAYOUT_VIEWCOUPONENTRANCE: {
          if ("layout/view_coupon_entrance_0".equals(tag)) {
            return new ViewCouponEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_coupon_entrance is invalid. Received: " + tag);
      }
      // Id 168, (168 - 1) / 50 = 3. Single base variant.
      case  LAYOUT_VIEWCOUPONITEM: {
          if ("layout/view_coupon_item_0".equals(tag)) {
            return new ViewCouponItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_coupon_item is invalid. Received: " + tag);
      }
      // Id 169, (169 - 1) / 50 = 3. Single base variant.
      case  LAYOUT_VIEWGROUPSHOPPINGITEM: {
          if ("layout/view_group_shopping_item_0".equals(tag)) {
            return new ViewGroupShoppingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_group_shopping_item is invalid. Received: " + tag);
      }
      // Id 170, (170 - 1) / 50 = 3. Single base variant.
      case  LAYOUT_VIEWLIST: {
          if ("layout/view_list_0".equals(tag)) {
            return new ViewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_list is invalid. Received: " + tag);
      }
      // Id 171, (171 - 1) / 50 = 3. Two variants, base tested first.
      case  LAYOUT_VIEWORALEVALANALYZE: {
          if ("layout/view_oraleval_analyze_0".equals(tag)) {
            return new ViewOralevalAnalyzeBindingImpl(component, view);
          }
          if ("layout-large/view_oraleval_analyze_0".equals(tag)) {
            return new ViewOralevalAnalyzeBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_oraleval_analyze is invalid. Received: " + tag);
      }
      // Id 172, (172 - 1) / 50 = 3. Single base variant.
      case  LAYOUT_WEEXAPPCOMPATTEXTVIEW: {
          if ("layout/weex_appcompat_textview_0".equals(tag)) {
            return new WeexAppcompatTextviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weex_appcompat_textview is invalid. Received: " + tag);
      }
      // Id 173, (173 - 1) / 50 = 3. Single base variant.
      case  LAYOUT_WEEXTCWEBVIEW: {
          if ("layout/weex_tc_web_view_0".equals(tag)) {
            return new WeexTcWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weex_tc_web_view is invalid. Received: " + tag);
      }
      // Id 174, (174 - 1) / 50 = 3, the highest internal id and the last case anywhere. Single
      // base variant.
      case  LAYOUT_WINDOWANALYZETOOL: {
          if ("layout/window_analyze_tool_0".equals(tag)) {
            return new WindowAnalyzeToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_analyze_tool is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 151 to 174, which the routing in getDataBinder never
    // produces.
    return null;
  }

  /**
   * Single-root entry point: converts the R.layout id to an internal id, demands a tag on the root
   * view, then hands off to the block method for that id. Returns null when the layout is not in
   * this mapper's table, throws RuntimeException for an untagged root, and lets the block method
   * throw IllegalArgumentException for a tag that names no known folder variant.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so a layout id from outside this table
    // yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because internal ids start at 1, this test separates "found" from the 0 returned on a miss;
    // the tag is only read for layouts this mapper handles.
    if(localizedLayoutId > 0) {
      // The tag is what tells the base and layout-large variants apart, since both share one
      // R.layout id.
      final Object tag = view.getTag();
      // Checked once here so the equals-based tests in the block methods never receive null; a
      // missing tag is reported before any case runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups ids in fifties: id 1 and 50 give 0, 51 and 100 give 1, 101 and 150
      // give 2, 151 and 174 give 3. Subtracting 1 first is what keeps 50, 100 and 150 in the lower
      // block. Results above 3 cannot arise from ids up to 174, so there is no default.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array, takes the tag from the first
   * view only, and throws RuntimeException when that tag is null; each case body below is empty,
   * so once the tag is present control always ends at the final return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test comes before views[0] is read, so an empty array returns null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag; tags on the other roots are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Same grouping by (id - 1) / 50 as the single-view method; the empty cases fall through one
      // another to the end of the switch.
      switch((localizedLayoutId-1)/50) {
        case 0: {
        }
        case 1: {
        }
        case 2: {
        }
        case 3: {
        }
      }
    }
    // Also the result for a layoutId unknown to this mapper.
    return null;
  }

  /**
   * Reverse lookup from a tag string, such as the base or layout-large form, to the R.layout id;
   * returns 0 when the tag is null or not listed. Both folder forms of one layout return the same
   * id, so getDataBinder then relies on the tag itself to choose the class.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching the map, so a null tag gives 0 like any unknown tag.
    if (tag == null) {
      return 0;
    }
    // First use of InnerLayoutIdLookup here runs its static block, so the 264-entry map is built
    // only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss yields a null Integer; the ternary returns 0 instead of auto-unboxing null, which
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id for this mapper: 0 to 3 map to the strings stored in
   * InnerBrLookup, and SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call holding three new mapper instances: the data binding library's
   * base-adapter mapper first, then the mappers of two other packages. The capacity of 3 matches
   * the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.platformcore.DataBinderMapperImpl());
    result.add(new com.peltara.library.uilibs.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: Java initializes it only when sKeys is first read, so the table costs
   * nothing until convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 is an initial size only; four keys, 0 to 3, are stored.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Key 0 maps to "_all", the first of the four names that convertBrIdToString can return.
      sKeys.put(0, "_all");
      sKeys.put(1, "weixinUserInfoBean");
      sKeys.put(2, "presenter");
      sKeys.put(3, "defAreaCode");
    }
  }

  /**
   * Second holder class, initialized on the first getLayoutId call, so the string map is built
   * only if tags are looked up.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 264 equals the number of puts below. HashMap rounds it up to a table of 512 buckets
     * with a resize threshold of 0.75 times 512 = 384, so the 264 entries fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(264);

    static {
      // Each layout with two folder variants gets two keys here, base and layout-large, both
      // pointing at the same R.layout id; getDataBinder later tells them apart by the tag, not by
      // the id.
      sKeys.put("layout/activity_account_manager_0", com.peltara.literacy.R.layout.activity_account_manager);
      sKeys.put("layout-large/activity_account_manager_0", com.peltara.literacy.R.layout.activity_account_manager);
      sKeys.put("layout-large/activity_book_pager_0", com.peltara.literacy.R.layout.activity_book_pager);
      sKeys.put("layout/activity_book_pager_0", com.peltara.literacy.R.layout.activity_book_pager);
      // A layout with only a base-folder variant has a single key; its layout-large form is absent
      // and would make getLayoutId return 0.
      sKeys.put("layout/activity_book_speaking_work_0", com.peltara.literacy.R.layout.activity_book_speaking_work);
      sKeys.put("layout-large/activity_check_code_0", com.peltara.literacy.R.layout.activity_check_code);
      sKeys.put("layout/activity_check_code_0", com.peltara.literacy.R.layout.activity_check_code);
      sKeys.put("layout/activity_coupon_0", com.peltara.literacy.R.layout.activity_coupon);
      sKeys.put("layout/activity_edit_user_info_0", com.peltara.literacy.R.layout.activity_edit_user_info);
      sKeys.put("layout-large/activity_edit_user_info_0", com.peltara.literacy.R.layout.activity_edit_user_info);
      sKeys.put("layout/activity_eng_dubbing_work_0", com.peltara.literacy.R.layout.activity_eng_dubbing_work);
      sKeys.put("layout-large/activity_eng_game_0", com.peltara.literacy.R.layout.activity_eng_game);
      sKeys.put("layout/activity_eng_game_0", com.peltara.literacy.R.layout.activity_eng_game);
      sKeys.put("layout/activity_eng_homework_edit_text_0", com.peltara.literacy.R.layout.activity_eng_homework_edit_text);
      sKeys.put("layout-large/activity_eng_homework_home_0", com.peltara.literacy.R.layout.activity_eng_homework_home);
      sKeys.put("layout/activity_eng_homework_home_0", com.peltara.literacy.R.layout.activity_eng_homework_home);
      sKeys.put("layout/activity_english_course_detail_0", com.peltara.literacy.R.layout.activity_english_course_detail);
      sKeys.put("layout/activity_guide2_0", com.peltara.literacy.R.layout.activity_guide2);
      sKeys.put("layout/activity_home_0", com.peltara.literacy.R.layout.activity_home);
      sKeys.put("layout-large/activity_home_0", com.peltara.literacy.R.layout.activity_home);
      sKeys.put("layout/activity_image_picker_0", com.peltara.literacy.R.layout.activity_image_picker);
      sKeys.put("layout/activity_intro_video_0", com.peltara.literacy.R.layout.activity_intro_video);
      sKeys.put("layout-large/activity_intro_video_0", com.peltara.literacy.R.layout.activity_intro_video);
      sKeys.put("layout-large/activity_landscape_line_0", com.peltara.literacy.R.layout.activity_landscape_line);
      sKeys.put("layout/activity_landscape_line_0", com.peltara.literacy.R.layout.activity_landscape_line);
      sKeys.put("layout/activity_landscape_line_level_0", com.peltara.literacy.R.layout.activity_landscape_line_level);
      sKeys.put("layout-large/activity_landscape_line_level_0", com.peltara.literacy.R.layout.activity_landscape_line_level);
      sKeys.put("layout/activity_landscape_line_second_0", com.peltara.literacy.R.layout.activity_landscape_line_second);
      sKeys.put("layout-large/activity_landscape_line_second_0", com.peltara.literacy.R.layout.activity_landscape_line_second);
      sKeys.put("layout-large/activity_landscape_speaking_0", com.peltara.literacy.R.layout.activity_landscape_speaking);
      sKeys.put("layout/activity_landscape_speaking_0", com.peltara.literacy.R.layout.activity_landscape_speaking);
      sKeys.put("layout/activity_login_register_0", com.peltara.literacy.R.layout.activity_login_register);
      sKeys.put("layout-large/activity_login_register_0", com.peltara.literacy.R.layout.activity_login_register);
      sKeys.put("layout/activity_mine_0", com.peltara.literacy.R.layout.activity_mine);
      sKeys.put("layout-large/activity_mine_0", com.peltara.literacy.R.layout.activity_mine);
      sKeys.put("layout/activity_mipush_0", com.peltara.literacy.R.layout.activity_mipush);
      sKeys.put("layout/activity_modify_phone_num_0", com.peltara.literacy.R.layout.activity_modify_phone_num);
      sKeys.put("layout-large/activity_modify_phone_num_0", com.peltara.literacy.R.layout.activity_modify_phone_num);
      sKeys.put("layout/activity_multi_media_0", com.peltara.literacy.R.layout.activity_multi_media);
      sKeys.put("layout-large/activity_multi_media_0", com.peltara.literacy.R.layout.activity_multi_media);
      sKeys.put("layout/activity_my_coupon_0", com.peltara.literacy.R.layout.activity_my_coupon);
      sKeys.put("layout/activity_news_setting_0", com.peltara.literacy.R.layout.activity_news_setting);
      sKeys.put("layout-large/activity_news_setting_0", com.peltara.literacy.R.layout.activity_news_setting);
      sKeys.put("layout/activity_preview_picture_or_video_0", com.peltara.literacy.R.layout.activity_preview_picture_or_video);
      sKeys.put("layout-large/activity_product_detail_0", com.peltara.literacy.R.layout.activity_product_detail);
      sKeys.put("layout/activity_product_detail_0", com.peltara.literacy.R.layout.activity_product_detail);
      sKeys.put("layout/activity_promise_protocal_0", com.peltara.literacy.R.layout.activity_promise_protocal);
      sKeys.put("layout-large/activity_pwd_modify_0", com.peltara.literacy.R.layout.activity_pwd_modify);
      sKeys.put("layout/activity_pwd_modify_0", com.peltara.literacy.R.layout.activity_pwd_modify);
      sKeys.put("layout/activity_redeemcode_result_0", com.peltara.literacy.R.layout.activity_redeemcode_result);
      sKeys.put("layout/activity_register_award_0", com.peltara.literacy.R.layout.activity_register_award);
      sKeys.put("layout-large/activity_setting_0", com.peltara.literacy.R.layout.activity_setting);
      sKeys.put("layout/activity_setting_0", com.peltara.literacy.R.layout.activity_setting);
      sKeys.put("layout-large/activity_splash_splash_0", com.peltara.literacy.R.layout.activity_splash_splash);
      sKeys.put("layout/activity_splash_splash_0", com.peltara.literacy.R.layout.activity_splash_splash);
      sKeys.put("layout/activity_user_info_0", com.peltara.literacy.R.layout.activity_user_info);
      sKeys.put("layout-large/activity_user_info_0", com.peltara.literacy.R.layout.activity_user_info);
      sKeys.put("layout/activity_user_my_order_0", com.peltara.literacy.R.layout.activity_user_my_order);
      sKeys.put("layout/activity_wx_demo_0", com.peltara.literacy.R.layout.activity_wx_demo);
      sKeys.put("layout/adapter_homework_nine_patch_content_0", com.peltara.literacy.R.layout.adapter_homework_nine_patch_content);
      sKeys.put("layout-large/adapter_homework_nine_patch_content_0", com.peltara.literacy.R.layout.adapter_homework_nine_patch_content);
      sKeys.put("layout/base_list_0", com.peltara.literacy.R.layout.base_list);
      sKeys.put("layout/common_empty_0", com.peltara.literacy.R.layout.common_empty);
      sKeys.put("layout-large/common_empty_0", com.peltara.literacy.R.layout.common_empty);
      sKeys.put("layout-large/common_filter_empty_0", com.peltara.literacy.R.layout.common_filter_empty);
      sKeys.put("layout/common_filter_empty_0", com.peltara.literacy.R.layout.common_filter_empty);
      // Layouts with internal ids 42 to 45 appear only with layout-large keys; their base-folder
      // tags are absent here and are rejected in internalGetViewDataBinding0 as well.
      sKeys.put("layout-large/course_book_detail_knowledge_0", com.peltara.literacy.R.layout.course_book_detail_knowledge);
      sKeys.put("layout-large/course_book_pager_0", com.peltara.literacy.R.layout.course_book_pager);
      sKeys.put("layout-large/course_book_text_item_0", com.peltara.literacy.R.layout.course_book_text_item);
      sKeys.put("layout-large/course_book_tip_dialog_0", com.peltara.literacy.R.layout.course_book_tip_dialog);
      // Internal id 46 has both keys, unlike the four layout-large-only entries just above it.
      sKeys.put("layout-large/course_book_translation_0", com.peltara.literacy.R.layout.course_book_translation);
      sKeys.put("layout/course_book_translation_0", com.peltara.literacy.R.layout.course_book_translation);
      sKeys.put("layout/custom_game_web_reload_0", com.peltara.literacy.R.layout.custom_game_web_reload);
      sKeys.put("layout/dialog_baby_gender_0", com.peltara.literacy.R.layout.dialog_baby_gender);
      sKeys.put("layout/dialog_batch_delete_0", com.peltara.literacy.R.layout.dialog_batch_delete);
      sKeys.put("layout/dialog_bottom_list_0", com.peltara.literacy.R.layout.dialog_bottom_list);
      sKeys.put("layout/dialog_confirm_0", com.peltara.literacy.R.layout.dialog_confirm);
      sKeys.put("layout/dialog_coupon_list_0", com.peltara.literacy.R.layout.dialog_coupon_list);
      sKeys.put("layout/dialog_course_early_rewards_0", com.peltara.literacy.R.layout.dialog_course_early_rewards);
      sKeys.put("layout/dialog_course_exit_tip_0", com.peltara.literacy.R.layout.dialog_course_exit_tip);
      sKeys.put("layout-large/dialog_course_exit_tip_0", com.peltara.literacy.R.layout.dialog_course_exit_tip);
      sKeys.put("layout/dialog_delete_my_like_0", com.peltara.literacy.R.layout.dialog_delete_my_like);
      sKeys.put("layout/dialog_edit_0", com.peltara.literacy.R.layout.dialog_edit);
      sKeys.put("layout-large/dialog_landscape_attention_0", com.peltara.literacy.R.layout.dialog_landscape_attention);
      sKeys.put("layout/dialog_landscape_attention_0", com.peltara.literacy.R.layout.dialog_landscape_attention);
      sKeys.put("layout-large/dialog_landscape_parent_verify_0", com.peltara.literacy.R.layout.dialog_landscape_parent_verify);
      sKeys.put("layout/dialog_landscape_parent_verify_0", com.peltara.literacy.R.layout.dialog_landscape_parent_verify);
      sKeys.put("layout/dialog_landscape_share_0", com.peltara.literacy.R.layout.dialog_landscape_share);
      sKeys.put("layout/dialog_member_relation_0", com.peltara.literacy.R.layout.dialog_member_relation);
      sKeys.put("layout/dialog_mini_program_test_0", com.peltara.literacy.R.layout.dialog_mini_program_test);
      sKeys.put("layout/dialog_photo_picker_0", com.peltara.literacy.R.layout.dialog_photo_picker);
      sKeys.put("layout/dialog_portrait_parent_verify_0", com.peltara.literacy.R.layout.dialog_portrait_parent_verify);
      sKeys.put("layout/dialog_remind_0", com.peltara.literacy.R.layout.dialog_remind);
      sKeys.put("layout/dialog_rules_0", com.peltara.literacy.R.layout.dialog_rules);
      sKeys.put("layout/dialog_share_bottom_two_0", com.peltara.literacy.R.layout.dialog_share_bottom_two);
      sKeys.put("layout/dialog_share_unlock_landscape_0", com.peltara.literacy.R.layout.dialog_share_unlock_landscape);
      sKeys.put("layout/dialog_share_unlock_landscape_two_0", com.peltara.literacy.R.layout.dialog_share_unlock_landscape_two);
      sKeys.put("layout/dialog_splash_0", com.peltara.literacy.R.layout.dialog_splash);
      sKeys.put("layout/dialog_sys_finish_reward_0", com.peltara.literacy.R.layout.dialog_sys_finish_reward);
      sKeys.put("layout/dialog_test_change_base_url_0", com.peltara.literacy.R.layout.dialog_test_change_base_url);
      sKeys.put("layout-large/dialog_tip_0", com.peltara.literacy.R.layout.dialog_tip);
      sKeys.put("layout/dialog_tip_0", com.peltara.literacy.R.layout.dialog_tip);
      sKeys.put("layout/dialog_user_protocol_0", com.peltara.literacy.R.layout.dialog_user_protocol);
      sKeys.put("layout-large/dialog_user_protocol_0", com.peltara.literacy.R.layout.dialog_user_protocol);
      sKeys.put("layout/dialog_weex_page_test_0", com.peltara.literacy.R.layout.dialog_weex_page_test);
      sKeys.put("layout/eng_common_0", com.peltara.literacy.R.layout.eng_common);
      sKeys.put("layout-large/eng_dubbing_0", com.peltara.literacy.R.layout.eng_dubbing);
      sKeys.put("layout/eng_dubbing_0", com.peltara.literacy.R.layout.eng_dubbing);
      sKeys.put("layout/eng_dubbing_fragment_0", com.peltara.literacy.R.layout.eng_dubbing_fragment);
      sKeys.put("layout-large/eng_dubbing_fragment_0", com.peltara.literacy.R.layout.eng_dubbing_fragment);
      sKeys.put("layout-large/eng_dubbing_start_0", com.peltara.literacy.R.layout.eng_dubbing_start);
      sKeys.put("layout/eng_dubbing_start_0", com.peltara.literacy.R.layout.eng_dubbing_start);
      sKeys.put("layout/eng_homework_submit_fragment_0", com.peltara.literacy.R.layout.eng_homework_submit_fragment);
      sKeys.put("layout-large/eng_homework_submit_fragment_0", com.peltara.literacy.R.layout.eng_homework_submit_fragment);
      sKeys.put("layout/eng_interaction_0", com.peltara.literacy.R.layout.eng_interaction);
      sKeys.put("layout-large/eng_layout_finish_0", com.peltara.literacy.R.layout.eng_layout_finish);
      sKeys.put("layout/eng_layout_finish_0", com.peltara.literacy.R.layout.eng_layout_finish);
      sKeys.put("layout-large/eng_layout_next_0", com.peltara.literacy.R.layout.eng_layout_next);
      sKeys.put("layout/eng_layout_next_0", com.peltara.literacy.R.layout.eng_layout_next);
      sKeys.put("layout-large/eng_list1_0", com.peltara.literacy.R.layout.eng_list1);
      sKeys.put("layout/eng_list1_0", com.peltara.literacy.R.layout.eng_list1);
      sKeys.put("layout-large/eng_list2_0", com.peltara.literacy.R.layout.eng_list2);
      sKeys.put("layout/eng_list2_0", com.peltara.literacy.R.layout.eng_list2);
      sKeys.put("layout/eng_list2_lesson_0", com.peltara.literacy.R.layout.eng_list2_lesson);
      sKeys.put("layout-large/eng_list2_lesson_0", com.peltara.literacy.R.layout.eng_list2_lesson);
      sKeys.put("layout/eng_load_0", com.peltara.literacy.R.layout.eng_load);
      sKeys.put("layout/eng_oral_tip_layout_0", com.peltara.literacy.R.layout.eng_oral_tip_layout);
      sKeys.put("layout-large/eng_oral_tip_layout_0", com.peltara.literacy.R.layout.eng_oral_tip_layout);
      sKeys.put("layout-large/eng_video_0", com.peltara.literacy.R.layout.eng_video);
      sKeys.put("layout/eng_video_0", com.peltara.literacy.R.layout.eng_video);
      sKeys.put("layout/fragment_empty_homework_0", com.peltara.literacy.R.layout.fragment_empty_homework);
      sKeys.put("layout-large/fragment_eng_homework_title_0", com.peltara.literacy.R.layout.fragment_eng_homework_title);
      sKeys.put("layout/fragment_eng_homework_title_0", com.peltara.literacy.R.layout.fragment_eng_homework_title);
      sKeys.put("layout-large/fragment_my_homewrk_0", com.peltara.literacy.R.layout.fragment_my_homewrk);
      sKeys.put("layout/fragment_my_homewrk_0", com.peltara.literacy.R.layout.fragment_my_homewrk);
      sKeys.put("layout/fragment_school_home_school_0", com.peltara.literacy.R.layout.fragment_school_home_school);
      sKeys.put("layout/header_lesson_0", com.peltara.literacy.R.layout.header_lesson);
      sKeys.put("layout/homework_picture_video_item_0", com.peltara.literacy.R.layout.homework_picture_video_item);
      sKeys.put("layout-large/homework_picture_video_item_0", com.peltara.literacy.R.layout.homework_picture_video_item);
      sKeys.put("layout/homework_record_empty_section_0", com.peltara.literacy.R.layout.homework_record_empty_section);
      sKeys.put("layout-large/homework_record_empty_section_0", com.peltara.literacy.R.layout.homework_record_empty_section);
      sKeys.put("layout-large/homework_record_item_section_0", com.peltara.literacy.R.layout.homework_record_item_section);
      sKeys.put("layout/homework_record_item_section_0", com.peltara.literacy.R.layout.homework_record_item_section);
      sKeys.put("layout/homework_upload_picture_video_item_0", com.peltara.literacy.R.layout.homework_upload_picture_video_item);
      sKeys.put("layout-large/homework_upload_picture_video_item_0", com.peltara.literacy.R.layout.homework_upload_picture_video_item);
      sKeys.put("layout/image_viewer_0", com.peltara.literacy.R.layout.image_viewer);
      sKeys.put("layout/item_analyze_tool_0", com.peltara.literacy.R.layout.item_analyze_tool);
      sKeys.put("layout/item_book_landscape_detail_0", com.peltara.literacy.R.layout.item_book_landscape_detail);
      sKeys.put("layout-large/item_book_landscape_detail_0", com.peltara.literacy.R.layout.item_book_landscape_detail);
      sKeys.put("layout/item_book_speaking_content_0", com.peltara.literacy.R.layout.item_book_speaking_content);
      sKeys.put("layout/item_book_speaking_detail_0", com.peltara.literacy.R.layout.item_book_speaking_detail);
      sKeys.put("layout-large/item_book_speaking_detail_0", com.peltara.literacy.R.layout.item_book_speaking_detail);
      sKeys.put("layout/item_course_0", com.peltara.literacy.R.layout.item_course);
      sKeys.put("layout/item_empty_0", com.peltara.literacy.R.layout.item_empty);
      sKeys.put("layout/item_eng_footer_0", com.peltara.literacy.R.layout.item_eng_footer);
      sKeys.put("layout-large/item_eng_footer_0", com.peltara.literacy.R.layout.item_eng_footer);
      sKeys.put("layout/item_eng_header_0", com.peltara.literacy.R.layout.item_eng_header);
      sKeys.put("layout/item_eng_pic_0", com.peltara.literacy.R.layout.item_eng_pic);
      sKeys.put("layout-large/item_eng_text_0", com.peltara.literacy.R.layout.item_eng_text);
      sKeys.put("layout/item_eng_text_0", com.peltara.literacy.R.layout.item_eng_text);
      sKeys.put("layout-large/item_eng_video_0", com.peltara.literacy.R.layout.item_eng_video);
      sKeys.put("layout/item_eng_video_0", com.peltara.literacy.R.layout.item_eng_video);
      sKeys.put("layout/item_entrance_0", com.peltara.literacy.R.layout.item_entrance);
      sKeys.put("layout/item_feature_home_0", com.peltara.literacy.R.layout.item_feature_home);
      sKeys.put("layout-large/item_feature_home_0", com.peltara.literacy.R.layout.item_feature_home);
      sKeys.put("layout/item_guide_pager_0", com.peltara.literacy.R.layout.item_guide_pager);
      sKeys.put("layout/item_home_0", com.peltara.literacy.R.layout.item_home);
      sKeys.put("layout-large/item_home_0", com.peltara.literacy.R.layout.item_home);
      sKeys.put("layout-large/item_keyboard_number_0", com.peltara.literacy.R.layout.item_keyboard_number);
      sKeys.put("layout/item_keyboard_number_0", com.peltara.literacy.R.layout.item_keyboard_number);
      sKeys.put("layout-large/item_landscape_line_0", com.peltara.literacy.R.layout.item_landscape_line);
      sKeys.put("layout/item_landscape_line_0", com.peltara.literacy.R.layout.item_landscape_line);
      sKeys.put("layout/item_landscape_unit_0", com.peltara.literacy.R.layout.item_landscape_unit);
      sKeys.put("layout-large/item_landscape_unit_0", com.peltara.literacy.R.layout.item_landscape_unit);
      sKeys.put("layout-large/item_landscapeline_level_0", com.peltara.literacy.R.layout.item_landscapeline_level);
      sKeys.put("layout/item_landscapeline_level_0", com.peltara.literacy.R.layout.item_landscapeline_level);
      sKeys.put("layout-large/item_mine_0", com.peltara.literacy.R.layout.item_mine);
      sKeys.put("layout/item_mine_0", com.peltara.literacy.R.layout.item_mine);
      sKeys.put("layout/item_my_course_detail_0", com.peltara.literacy.R.layout.item_my_course_detail);
      sKeys.put("layout/item_obtain_history_0", com.peltara.literacy.R.layout.item_obtain_history);
      sKeys.put("layout-large/item_picbook_course_0", com.peltara.literacy.R.layout.item_picbook_course);
      sKeys.put("layout/item_picbook_course_0", com.peltara.literacy.R.layout.item_picbook_course);
      sKeys.put("layout/item_product_detail_0", com.peltara.literacy.R.layout.item_product_detail);
      sKeys.put("layout-large/item_product_detail_0", com.peltara.literacy.R.layout.item_product_detail);
      sKeys.put("layout/item_screen_search_0", com.peltara.literacy.R.layout.item_screen_search);
      sKeys.put("layout/item_screen_search_landscape_0", com.peltara.literacy.R.layout.item_screen_search_landscape);
      sKeys.put("layout/item_simple_0", com.peltara.literacy.R.layout.item_simple);
      sKeys.put("layout-large/item_sys_activity_entrance_0", com.peltara.literacy.R.layout.item_sys_activity_entrance);
      sKeys.put("layout/item_sys_activity_entrance_0", com.peltara.literacy.R.layout.item_sys_activity_entrance);
      sKeys.put("layout-large/item_sys_topic_0", com.peltara.literacy.R.layout.item_sys_topic);
      sKeys.put("layout/item_sys_topic_0", com.peltara.literacy.R.layout.item_sys_topic);
      sKeys.put("layout-large/item_sys_unit_0", com.peltara.literacy.R.layout.item_sys_unit);
      sKeys.put("layout/item_sys_unit_0", com.peltara.literacy.R.layout.item_sys_unit);
      sKeys.put("layout-large/item_sys_unit_line_0", com.peltara.literacy.R.layout.item_sys_unit_line);
      sKeys.put("layout/item_sys_unit_line_0", com.peltara.literacy.R.layout.item_sys_unit_line);
      sKeys.put("layout/landscape_line_splash_bought_dialog_0", com.peltara.literacy.R.layout.landscape_line_splash_bought_dialog);
      sKeys.put("layout-large/landscape_line_splash_bought_dialog_0", com.peltara.literacy.R.layout.landscape_line_splash_bought_dialog);
      sKeys.put("layout/landscape_line_topic_choose_bottom_section_0", com.peltara.literacy.R.layout.landscape_line_topic_choose_bottom_section);
      sKeys.put("layout-large/landscape_line_topic_choose_bottom_section_0", com.peltara.literacy.R.layout.landscape_line_topic_choose_bottom_section);
      sKeys.put("layout/landscape_line_topic_choose_item_section_0", com.peltara.literacy.R.layout.landscape_line_topic_choose_item_section);
      sKeys.put("layout-large/landscape_line_topic_choose_item_section_0", com.peltara.literacy.R.layout.landscape_line_topic_choose_item_section);
      sKeys.put("layout/layout_empty_0", com.peltara.literacy.R.layout.layout_empty);
      sKeys.put("layout/layout_homework_entrance_0", com.peltara.literacy.R.layout.layout_homework_entrance);
      sKeys.put("layout-large/layout_homework_entrance_0", com.peltara.literacy.R.layout.layout_homework_entrance);
      sKeys.put("layout/layout_recorder_button_0", com.peltara.literacy.R.layout.layout_recorder_button);
      sKeys.put("layout/layout_screen_search_0", com.peltara.literacy.R.layout.layout_screen_search);
      sKeys.put("layout/layout_screen_search_landscape_0", com.peltara.literacy.R.layout.layout_screen_search_landscape);
      sKeys.put("layout/layout_section_empty_0", com.peltara.literacy.R.layout.layout_section_empty);
      sKeys.put("layout/list_empty_default_0", com.peltara.literacy.R.layout.list_empty_default);
      sKeys.put("layout/list_homework_teacher_analyzes_0", com.peltara.literacy.R.layout.list_homework_teacher_analyzes);
      sKeys.put("layout/list_host_user_0", com.peltara.literacy.R.layout.list_host_user);
      sKeys.put("layout-large/mine_exit_dialog_0", com.peltara.literacy.R.layout.mine_exit_dialog);
      sKeys.put("layout/mine_exit_dialog_0", com.peltara.literacy.R.layout.mine_exit_dialog);
      sKeys.put("layout-large/other_login_dlg_0", com.peltara.literacy.R.layout.other_login_dlg);
      sKeys.put("layout/other_login_dlg_0", com.peltara.literacy.R.layout.other_login_dlg);
      sKeys.put("layout/photo_picker_activity_0", com.peltara.literacy.R.layout.photo_picker_activity);
      sKeys.put("layout/photo_picker_item_0", com.peltara.literacy.R.layout.photo_picker_item);
      sKeys.put("layout/popup_my_bought_type_0", com.peltara.literacy.R.layout.popup_my_bought_type);
      sKeys.put("layout-large/section_eng_homework_audio_0", com.peltara.literacy.R.layout.section_eng_homework_audio);
      sKeys.put("layout/section_eng_homework_audio_0", com.peltara.literacy.R.layout.section_eng_homework_audio);
      sKeys.put("layout-large/section_eng_homework_header_0", com.peltara.literacy.R.layout.section_eng_homework_header);
      sKeys.put("layout/section_eng_homework_header_0", com.peltara.literacy.R.layout.section_eng_homework_header);
      sKeys.put("layout/section_eng_homework_img_0", com.peltara.literacy.R.layout.section_eng_homework_img);
      sKeys.put("layout-large/section_eng_homework_img_0", com.peltara.literacy.R.layout.section_eng_homework_img);
      sKeys.put("layout/section_eng_homework_text_0", com.peltara.literacy.R.layout.section_eng_homework_text);
      sKeys.put("layout-large/section_eng_homework_text_0", com.peltara.literacy.R.layout.section_eng_homework_text);
      sKeys.put("layout-large/section_eng_homework_video_0", com.peltara.literacy.R.layout.section_eng_homework_video);
      sKeys.put("layout/section_eng_homework_video_0", com.peltara.literacy.R.layout.section_eng_homework_video);
      sKeys.put("layout/section_eng_my_homework_nine_patch_0", com.peltara.literacy.R.layout.section_eng_my_homework_nine_patch);
      sKeys.put("layout-large/section_eng_my_homework_nine_patch_0", com.peltara.literacy.R.layout.section_eng_my_homework_nine_patch);
      sKeys.put("layout-large/section_my_homework_audio_0", com.peltara.literacy.R.layout.section_my_homework_audio);
      sKeys.put("layout/section_my_homework_audio_0", com.peltara.literacy.R.layout.section_my_homework_audio);
      sKeys.put("layout-large/section_my_homework_text_0", com.peltara.literacy.R.layout.section_my_homework_text);
      sKeys.put("layout/section_my_homework_text_0", com.peltara.literacy.R.layout.section_my_homework_text);
      sKeys.put("layout/setting_clear_cache_dialog_0", com.peltara.literacy.R.layout.setting_clear_cache_dialog);
      sKeys.put("layout-large/setting_clear_cache_dialog_0", com.peltara.literacy.R.layout.setting_clear_cache_dialog);
      sKeys.put("layout-large/sys_level_activity_0", com.peltara.literacy.R.layout.sys_level_activity);
      sKeys.put("layout/sys_level_activity_0", com.peltara.literacy.R.layout.sys_level_activity);
      sKeys.put("layout/sys_level_item_0", com.peltara.literacy.R.layout.sys_level_item);
      sKeys.put("layout-large/sys_level_item_0", com.peltara.literacy.R.layout.sys_level_item);
      sKeys.put("layout/sys_topic_content_0", com.peltara.literacy.R.layout.sys_topic_content);
      sKeys.put("layout-large/sys_topic_content_0", com.peltara.literacy.R.layout.sys_topic_content);
      sKeys.put("layout/sys_topic_next_tip_0", com.peltara.literacy.R.layout.sys_topic_next_tip);
      sKeys.put("layout-large/sys_topic_next_tip_0", com.peltara.literacy.R.layout.sys_topic_next_tip);
      sKeys.put("layout/sys_topic_pre_tip_0", com.peltara.literacy.R.layout.sys_topic_pre_tip);
      sKeys.put("layout-large/sys_topic_pre_tip_0", com.peltara.literacy.R.layout.sys_topic_pre_tip);
      sKeys.put("layout-large/tab_homework_0", com.peltara.literacy.R.layout.tab_homework);
      sKeys.put("layout/tab_homework_0", com.peltara.literacy.R.layout.tab_homework);
      sKeys.put("layout/test2_0", com.peltara.literacy.R.layout.test2);
      sKeys.put("layout/test_fragment2_0", com.peltara.literacy.R.layout.test_fragment2);
      sKeys.put("layout/third_party_login_0", com.peltara.literacy.R.layout.third_party_login);
      sKeys.put("layout/user_info_baby_nick_edit_dialog_0", com.peltara.literacy.R.layout.user_info_baby_nick_edit_dialog);
      sKeys.put("layout-large/user_info_baby_nick_edit_dialog_0", com.peltara.literacy.R.layout.user_info_baby_nick_edit_dialog);
      sKeys.put("layout-large/user_info_identity_dialog_0", com.peltara.literacy.R.layout.user_info_identity_dialog);
      sKeys.put("layout/user_info_identity_dialog_0", com.peltara.literacy.R.layout.user_info_identity_dialog);
      sKeys.put("layout/view_coupon_entrance_0", com.peltara.literacy.R.layout.view_coupon_entrance);
      sKeys.put("layout/view_coupon_item_0", com.peltara.literacy.R.layout.view_coupon_item);
      sKeys.put("layout/view_group_shopping_item_0", com.peltara.literacy.R.layout.view_group_shopping_item);
      sKeys.put("layout/view_list_0", com.peltara.literacy.R.layout.view_list);
      sKeys.put("layout/view_oraleval_analyze_0", com.peltara.literacy.R.layout.view_oraleval_analyze);
      sKeys.put("layout-large/view_oraleval_analyze_0", com.peltara.literacy.R.layout.view_oraleval_analyze);
      sKeys.put("layout/weex_appcompat_textview_0", com.peltara.literacy.R.layout.weex_appcompat_textview);
      sKeys.put("layout/weex_tc_web_view_0", com.peltara.literacy.R.layout.weex_tc_web_view);
      // Final put; the map then holds 264 keys and is never written again.
      sKeys.put("layout/window_analyze_tool_0", com.peltara.literacy.R.layout.window_analyze_tool);
    }
  }
}
