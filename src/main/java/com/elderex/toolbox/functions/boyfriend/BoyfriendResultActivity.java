/*
 * Turns a long list of intent extras describing a partner into a points total, a star rating, a
 * coloured verdict and a line-by-line breakdown. onCreate first inflates the layout and binds its
 * seven views, failing fast if any is missing. It then reads every extra with a default and adds
 * or subtracts fixed points for each one, appending a matching text line to a StringBuilder as it
 * goes. The total is clamped to 1000–5000, and that clamped score drives the score text, the
 * rating bar, and the choice of verdict and colour. The binding field is the only state shared
 * between onCreate and onDestroy.
 */
package com.elderex.toolbox.functions.boyfriend;

import app.binding.RatingBinding;

import app.ThemedActivity;

import app.nav.ClickHandler;

import app.theme2.CommonUtils;

import app.text.UrlBuilder;

import views.ViewFinder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * All work happens in onCreate, so recreating the activity reruns the whole calculation from the
 * intent extras.
 */
public class BoyfriendResultActivity extends ThemedActivity {
    public static final int INITIAL_VALUE = 0; // 定义初始值常量
    /**
     * Assigned only after every required view was found, and set back to null in onDestroy, so it
     * is non-null only between those two callbacks.
     */
    public RatingBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching; the same root is handed to setContentView
        // once binding succeeds.
        View root = getLayoutInflater().inflate(2131558459, null, false);
        // 记录当前查找的视图ID，缺失时用于报错
        int id = 2131362741;
        // Stays null unless every lookup in the nested chain below succeeds, which is what the
        // check after the chain relies on.
        RatingBinding inflated = null;
        // Each level updates id before looking up its view. If a lookup returns null, the chain
        // stops and id still holds the ID of the first missing view, which the exception message
        // then names.
        TextView titleText = (TextView) ViewFinder.findChildViewById(root, 2131362741);
        if (titleText != null) {
            id = 2131363679;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(root, 2131363679);
            if (subtitleText != null) {
                id = 2131363931;
                RatingBar ratingBar = (RatingBar) ViewFinder.findChildViewById(root, 2131363931);
                if (ratingBar != null) {
                    id = 2131364061;
                    TextView valueText = (TextView) ViewFinder.findChildViewById(root, 2131364061);
                    if (valueText != null) {
                        id = 2131364062;
                        TextView countText = (TextView) ViewFinder.findChildViewById(root, 2131364062);
                        if (countText != null) {
                            id = 2131364469;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364469);
                            if (toolbar != null) {
                                // The layout's root must be a CoordinatorLayout, otherwise this
                                // cast throws ClassCastException rather than the missing-view
                                // error.
                                CoordinatorLayout layout = (CoordinatorLayout) root;
                                inflated = new RatingBinding(layout, titleText, subtitleText, ratingBar, valueText, countText, toolbar);
                            }
                        }
                    }
                }
            }
        }
        if (inflated == null) {
            // getResourceName turns the numeric ID into its resource name, so the crash message
            // points at the exact view the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // binding is assigned before setContentView, and the rating bar and toolbar calls below
        // depend on it being non-null.
        binding = inflated;
        setContentView(root);

        // Apply theme colors to the RatingBar
        binding.ratingBar.setProgressTintList(ColorStateList.valueOf(
                CommonUtils.resolveIntAttr(this, 2130970033, Color.BLACK)));

        // The toolbar's navigation button is wired to a ClickHandler built from this activity and
        // the value 7.
        binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 7));
        // 获取传递过来的数据
        int height = getIntent().getIntExtra("height", 170);
        int weight = getIntent().getIntExtra("weight", 100);
        boolean isSissy = getIntent().getBooleanExtra("isSissy", false);
        int age = getIntent().getIntExtra("age", 18);
        boolean canDance = getIntent().getBooleanExtra("canDance", false);
        boolean canSing = getIntent().getBooleanExtra("canSing", false);
        int dumpedCount = getIntent().getIntExtra("dumpedCount", 0);
        int dumpCount = getIntent().getIntExtra("dumpCount", 0);
        boolean isFirstLove = getIntent().getBooleanExtra("isFirstLove", false);
        int diseaseCount = getIntent().getIntExtra("diseaseCount", 0);
        // Volleyball has no boolean of its own. It seeds sportCount as 0 or 1, so it is counted
        // with the seven sports added further down.
        int sportCount = getIntent().getBooleanExtra("canVolleyball", false) ? 1 : 0;
        boolean canBasketball = getIntent().getBooleanExtra("canBasketball", false);
        boolean canFootball = getIntent().getBooleanExtra("canFootball", false);
        boolean canBilliards = getIntent().getBooleanExtra("canBilliards", false);
        boolean canSwim = getIntent().getBooleanExtra("canSwim", false);
        boolean canTennis = getIntent().getBooleanExtra("canTennis", false);
        boolean canSkate = getIntent().getBooleanExtra("canSkate", false);
        boolean canRideBike = getIntent().getBooleanExtra("canRideBike", false);
        boolean canDrive = getIntent().getBooleanExtra("canDrive", false);
        boolean canMahjong = getIntent().getBooleanExtra("canMahjong", false);
        boolean canDrink = getIntent().getBooleanExtra("canDrink", false);
        boolean isGoodAtDrinking = getIntent().getBooleanExtra("isGoodAtDrinking", false);
        boolean lovesDrinking = getIntent().getBooleanExtra("lovesDrinking", false);
        boolean canSmoke = getIntent().getBooleanExtra("canSmoke", false);
        boolean lovesSmoke = getIntent().getBooleanExtra("lovesSmoke", false);
        boolean isFunny = getIntent().getBooleanExtra("isFunny", false);
        boolean canAccompanyShopping = getIntent().getBooleanExtra("canAccompanyShopping", false);
        boolean hasPet = getIntent().getBooleanExtra("hasPet", false);
        boolean likesPets = getIntent().getBooleanExtra("likesPets", false);
        boolean canCook = getIntent().getBooleanExtra("canCook", false);
        boolean isChildish = getIntent().getBooleanExtra("isChildish", false);
        boolean saysMissYou = getIntent().getBooleanExtra("saysMissYou", false);
        boolean bringsToClassReunion = getIntent().getBooleanExtra("bringsToClassReunion", false);
        boolean caresForyou = getIntent().getBooleanExtra("caresForyou", false);
        boolean isAddicted = getIntent().getBooleanExtra("isAddicted", false);
        boolean isUnhygienic = getIntent().getBooleanExtra("isUnhygienic", false);
        boolean likesSleeping = getIntent().getBooleanExtra("likesSleeping", false);
        boolean respectsPrivacy = getIntent().getBooleanExtra("respectsPrivacy", false);
        boolean dressesByYourStyle = getIntent().getBooleanExtra("dressesByYourStyle", false);
        boolean canWashClothes = getIntent().getBooleanExtra("canWashClothes", false);
        boolean fightsEveryday = getIntent().getBooleanExtra("fightsEveryday", false);
        boolean approachesFirstAfterFight = getIntent().getBooleanExtra("approachesFirstAfterFight", false);
        boolean comfortsBeforeSleep = getIntent().getBooleanExtra("comfortsBeforeSleep", false);
        boolean isObedient = getIntent().getBooleanExtra("isObedient", false);
        boolean onlyObedientToYou = getIntent().getBooleanExtra("onlyObedientToYou", false);
        boolean willCryForYou = getIntent().getBooleanExtra("willCryForYou", false);
        boolean makeYouCry = getIntent().getBooleanExtra("makeYouCry", false);
        boolean isThoughtful = getIntent().getBooleanExtra("isThoughtful", false);
        boolean behavesInFrontOfFriends = getIntent().getBooleanExtra("behavesInFrontOfFriends", false);
        boolean isRomantic = getIntent().getBooleanExtra("isRomantic", false);
        boolean washesClothesForYou = getIntent().getBooleanExtra("washesClothesForYou", false);
        boolean isMature = getIntent().getBooleanExtra("isMature", false);
        boolean likesToSmile = getIntent().getBooleanExtra("likesToSmile", false);
        boolean makesDIYGifts = getIntent().getBooleanExtra("makesDIYGifts", false);
        boolean saysYouAreUgly = getIntent().getBooleanExtra("saysYouAreUgly", false);
        boolean hasCouplePhotos = getIntent().getBooleanExtra("hasCouplePhotos", false);
        boolean tiesYourShoes = getIntent().getBooleanExtra("tiesYourShoes", false);

        // 计算分数
        double count = 0;
        // Collects one text line per rule that fired. It is both logged and shown in valueText, so
        // each score change should keep its matching append.
        StringBuilder debugInfo = new StringBuilder();

        // 身高评分
        if (height >= 180) {
            // The height rules assign count instead of adding to it, so this block must run before
            // every other rule or their points would be overwritten. Starting from 2000, 182 cm
            // gives 2300 and 164 cm gives 1800.
            count = 2000 + 300;
            debugInfo.append("身高大于等于180cm: +300\n");
        } else if (height >= 175) {
            count = 2000 + 200;
            debugInfo.append("身高大于等于175cm: +200\n");
        } else if (height >= 170) {
            count = 2000 + 100;
            debugInfo.append("身高大于等于170cm: +100\n");
        } else if (height >= 165) {
            count = 2000 - 100;
            debugInfo.append("身高小于170cm: -100\n");
        } else {
            count = 2000 - 200;
            debugInfo.append("身高小于165cm: -200\n");
        }

        // 体重评分 (BMI = (weight / 2) / (height^2))
        double BMI = (weight / 2.00) / ((height / 100.00) * (height / 100.00));
        if (BMI >= 28) {
            count -= 200;
            debugInfo.append("体重过重(BMI>=28): -200\n");
        } else if (BMI >= 24) {
            count -= 100;
            debugInfo.append("体重偏重(24<=BMI<28): -100\n");
        } else if (BMI >= 18.5) {
            count += 100;
            debugInfo.append("体重正常(18.5<=BMI<24): +100\n");
        } else {
            count -= 50;
            debugInfo.append("体重偏瘦(BMI<18.5): -50\n");
        }

        // 娘娘腔扣分
        if (isSissy) {
            count -= 500;
            debugInfo.append("娘娘腔: -500\n");
        }

        // 年龄分层评分
        if (age < 18) {
            count -= 500;
            debugInfo.append("未成年: -500\n");
        } else if (age >= 18 && age <= 25) {
            count += 100;
            debugInfo.append("年龄18-25: +100\n");
        } else if (age > 25 && age <= 30) {
            count += 200;
            debugInfo.append("年龄26-30: +200\n");
        } else if (age > 30 && age <= 35) {
            count += 100;
            debugInfo.append("年龄31-35: +100\n");
        } else if (age > 35 && age <= 40) {
            count += 50;
            debugInfo.append("年龄36-40: +50\n");
        } else if (age > 40) {
            count -= 100;
            debugInfo.append("年龄>40: -100\n");
        }

        // 特长评分
        if (canDance == true) {
            count += 100;
            debugInfo.append("会跳舞: +100\n");
        }
        if (canSing == true) {
            count += 100;
            debugInfo.append("会唱歌: +100\n");
        }

        // 感情史评分
        if (isFirstLove == true) {
            count += 500;
            debugInfo.append("你是他的初恋: +500\n");
        }

        // Points are subtracted even when the count is zero, which changes nothing. The breakdown
        // line is written only for positive counts, so zero leaves no line.
        count -= dumpedCount * 100;
        if (dumpedCount > 0) {
            // The breakdown line is built by formatCountLine from the count, a label, the points
            // taken off, and the surrounding text pieces.
            debugInfo.append(UrlBuilder.formatCountLine(dumpedCount, "被甩", dumpedCount * 100, "次: -", "\n"));
        }
        count -= dumpCount * 50;
        if (dumpCount > 0) {
            debugInfo.append(UrlBuilder.formatCountLine(dumpCount, "甩别人", dumpCount * 50, "次: -", "\n"));
        }

        // 病史评分
        count -= diseaseCount * 100;
        if (diseaseCount > 0) {
            debugInfo.append(UrlBuilder.formatCountLine(diseaseCount, "有", diseaseCount * 100, "项病史: -", "\n"));
        }

        // 运动技能评分
        if (canBasketball == true) {
            sportCount += 1;
        }
        if (canFootball == true) {
            sportCount += 1;
        }
        if (canBilliards == true) {
            sportCount += 1;
        }
        if (canSwim == true) {
            sportCount += 1;
        }
        if (canTennis == true) {
            sportCount += 1;
        }
        if (canSkate == true) {
            sportCount += 1;
        }
        if (canRideBike == true) {
            sportCount += 1;
        }
        // sportCount ranges from 0 to 8 (volleyball plus seven more), so this adds at most 400.
        // One combined line is written instead of one line per sport.
        if (sportCount > 0) {
            count += sportCount * 50;
            debugInfo.append(UrlBuilder.formatCountLine(sportCount, "会", (sportCount * 50), "种运动: +", "\n"));
        }

        // 其他技能评分
        if (canDrive == true) {
            count += 200;
            debugInfo.append("会开车: +200\n");
        }
        if (canMahjong == true) {
            count += 50;
            debugInfo.append("会打麻将: +50\n");
        }
        // The drinking details count only when canDrink is true; isGoodAtDrinking or lovesDrinking
        // on their own are ignored.
        if (canDrink == true) {
            if (isGoodAtDrinking == true) {
                count += 100;
                debugInfo.append("酒量好: +100\n");
            }
            if (lovesDrinking == true) {
                count -= 200;
                debugInfo.append("嗜酒: -200\n");
            }
        }
        // Smoking costs 100, and loving it costs a further 200, but only inside this branch. The
        // worst case is therefore −300, and lovesSmoke alone changes nothing.
        if (canSmoke == true) {
            count -= 100;
            debugInfo.append("抽烟: -100\n");
            if (lovesSmoke == true) {
                count -= 200;
                debugInfo.append("爱抽烟: -200\n");
            }
        }

        // 天赋评分
        if (isFunny == true) {
            count += 200;
            debugInfo.append("幽默风趣: +200\n");
        }
        if (canAccompanyShopping == true) {
            count += 300;
            debugInfo.append("会陪你逛街: +300\n");
        }
        // Four pet cases: pet but you dislike pets −100, pet and you like pets +100, no pet but
        // likes pets +50, and neither gives no change and no line.
        if (hasPet == true && likesPets == false) {
            count -= 100;
            debugInfo.append("养宠物但你不喜欢: -100\n");
        } else if (hasPet == true && likesPets == true) {
            count += 100;
            debugInfo.append("养宠物且你喜欢: +100\n");
        } else if (hasPet == false && likesPets == true) {
            count += 50;
            debugInfo.append("不养宠物但喜欢宠物: +50\n");
        }
        if (canCook == true) {
            count += 200;
            debugInfo.append("会做饭: +200\n");
        }
        // At most one of these two applies. washesClothesForYou takes precedence, so when both
        // flags are true only +200 is given, not +300.
        if (washesClothesForYou == true) {
            count += 200;
            debugInfo.append("会给你洗衣服: +200\n");
        } else if (canWashClothes == true) {
            count += 100;
            debugInfo.append("会洗衣服: +100\n");
        }

        // 缺点扣分
        if (isChildish == true) {
            count -= 200;
            debugInfo.append("不懂事总任性: -200\n");
        }
        if (isAddicted == true) {
            count -= 300;
            debugInfo.append("玩物丧志: -300\n");
        }
        if (isUnhygienic == true) {
            count -= 300;
            debugInfo.append("不讲卫生: -300\n");
        }
        if (likesSleeping == true) {
            count -= 100;
            debugInfo.append("喜欢睡懒觉: -100\n");
        }
        if (fightsEveryday == true) {
            count -= 500;
            debugInfo.append("每天都要吵架: -500\n");
        }
        if (approachesFirstAfterFight == true) {
            count += 200;
            debugInfo.append("吵架后会主动和好: +200\n");
        }

        if (makeYouCry == true) {
            count -= 300;
            debugInfo.append("总惹你哭: -300\n");
        }
        if (saysYouAreUgly == true) {
            count -= 400;
            debugInfo.append("总说你丑: -400\n");
        }
        if (saysMissYou == true) {
            count += 100;
            debugInfo.append("总告诉你想你: +100\n");
        }
        if (bringsToClassReunion == true) {
            count += 200;
            debugInfo.append("同学聚会带你去: +200\n");
        }
        if (caresForyou == true) {
            count += 300;
            debugInfo.append("会关心你: +300\n");
        }
        if (respectsPrivacy == true) {
            count += 200;
            debugInfo.append("尊重个人隐私: +200\n");
        }
        if (dressesByYourStyle == true) {
            count += 200;
            debugInfo.append("按你喜欢的方式打扮: +200\n");
        }
        if (comfortsBeforeSleep == true) {
            count += 200;
            debugInfo.append("每天哄你睡觉: +200\n");
        }
        // onlyObedientToYou is checked only inside this branch, so the full +300 needs both flags.
        // Without isObedient, onlyObedientToYou adds nothing.
        if (isObedient == true) {
            count += 100;
            debugInfo.append("很听话: +100\n");
            if (onlyObedientToYou == true) {
                count += 200;
                debugInfo.append("只对你听话: +200\n");
            }
        }
        if (willCryForYou == true) {
            count += 100;
            debugInfo.append("会为你哭: +100\n");
        }
        if (isThoughtful == true) {
            count += 300;
            debugInfo.append("很体贴: +300\n");
        }
        if (behavesInFrontOfFriends == true) {
            count += 150;
            debugInfo.append("朋友面前不任性: +150\n");
        }
        if (isRomantic == true) {
            count += 200;
            debugInfo.append("会浪漫: +200\n");
        }
        if (isMature == true) {
            count += 200;
            debugInfo.append("成熟稳重: +200\n");
        }
        if (likesToSmile == true) {
            count += 100;
            debugInfo.append("和你在一起喜欢笑: +100\n");
        }
        if (makesDIYGifts == true) {
            count += 300;
            debugInfo.append("会送手工礼物: +300\n");
        }
        if (hasCouplePhotos == true) {
            count += 150;
            debugInfo.append("有合照: +150\n");
        }
        if (tiesYourShoes == true) {
            count += 200;
            debugInfo.append("会帮你系鞋带: +200\n");
        }

        // This logs the raw total before clamping, so the logged value can lie outside the range
        // shown on screen.
        Log.d("BoyfriendResult", "男友价格计算最终得分: " + count);
        Log.d("BoyfriendResult", "详情:\n" + debugInfo.toString());

        // 根据得分显示结果
        double finalScore = Math.max(1000.00, Math.min(5000.00, count)); // 将分数限制在1000-5000之间

        // The format uses the default locale, so the decimal separator can vary. The clamped value
        // always prints with exactly one decimal place.
        binding.countText.setText(String.format("%.1f分", finalScore));

        // 计算评级 (1-5星)
        float rating = (float) Math.min(5.0, Math.max(0.0, finalScore / 1000.0)); // 1000分=1星
        binding.ratingBar.setRating(rating);

        // 根据分数给出不同的文字评价
        int scoreColor;
        String resultText;
        // The tiers are tested from highest to lowest, and each lower bound is inclusive. A score
        // of exactly 2800 is green, 2799.5 is orange, and anything under 2000 is red.
        if (finalScore >= 3500) {
            // The top tier uses the same themed colour attribute as the rating bar tint, with
            // black as the fallback if the attribute does not resolve.
            scoreColor = CommonUtils.resolveIntAttr(this, 2130970033, Color.BLACK);
            resultText = "高品质男友，值得珍惜";
        } else if (finalScore >= 2800) {
            scoreColor = Color.parseColor("#4CAF50"); // 绿色
            resultText = "精品男友，相当不错";
        } else if (finalScore >= 2000) {
            scoreColor = Color.parseColor("#FFA000"); // 橙色
            resultText = "正常水平，可以接受";
        } else {
            scoreColor = Color.parseColor("#D32F2F"); // 红色
            resultText = "质量堪忧，建议谨慎考虑";
        }
        binding.titleText.setText(resultText);
        binding.titleText.setTextColor(scoreColor);
        binding.titleText.setVisibility(View.VISIBLE);
        // The accumulated breakdown is shown unchanged, so its lines appear in the same order the
        // rules ran above.
        binding.valueText.setText(debugInfo.toString());
        // This reference text repeats the 2000, 2800 and 3500 thresholds used above, so it must be
        // edited along with them.
        binding.subtitleText.setText("★ 价格参考 ★\n低于2000分的质量堪忧\n2000到2800分的为正常水平\n2800到3500分的为精品品质\n3500分以上的，你要是碰着啦就赶紧嫁吧。迟了就没有了！！！\n\n本测试只适用于未婚情侣，已婚夫妻就不要测试了 ^_^");
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the field releases the references to the inflated views once the activity is
        // destroyed.
        binding = null; // 清理ViewBinding
    }
}
