/*
 * Fills a shared verse store with a fixed set of one hundred Proverbs passages on a background
 * thread, but only when the store comes back with no array or fewer than a hundred entries. The
 * run method asks QuoteStore to initialize itself from the container's application context and
 * three translation name strings. If loading is needed, it first keeps the short array, or
 * publishes a one-verse array when there is none, and raises the static hasQuotes flag. After a
 * one-second pause it builds the full array, swaps it into the store's verses field in one
 * assignment and saves it through the same context. The thread must be started after the container
 * can supply its application context.
 */
package uk.co.prinodex.wiseproverbs;

import android.util.Log;

import uk.co.prinodex.bibleapplib.QuoteStore;
import uk.co.prinodex.bibleapplib.Verse;

/**
 * Does its work in run on its own thread once start is called; calling run directly would instead
 * do the whole build, the one-second sleep and the save on the caller's thread. A Thread can be
 * started only once, so each loader instance serves one load, and another load needs a new
 * instance built with the container.
 */
final class QuoteLoader extends Thread {

    /**
     * Kept only to reach getApplicationContext. Run uses that to read three translation strings
     * from resources, to initialize the store and to hand to saveQuotes at the end. Assigned once
     * in the constructor and read only on the loader thread.
     */
    final AppQuotesContainer quotesContainer;

    /**
     * Records the container and nothing more, so no resources are read and no store is touched
     * until the thread runs. A null container is not rejected here; it would fail only when run
     * first calls getApplicationContext on it.
     */
    QuoteLoader(final AppQuotesContainer _quotesContainer) {
        // The no-argument Thread constructor leaves the thread without a Runnable target and with
        // a default name, so the behaviour comes entirely from the overridden run.
        super();
        quotesContainer = _quotesContainer;
    }

    /**
     * Executes once on the loader thread. Everything between initialization and the final
     * super.run call depends on how many verses the store already has: with one hundred or more,
     * the method builds nothing, does not sleep, saves nothing and writes no log lines.
     */
    @Override
    public final void run() {

        // initialize is given the application context followed by three pairs, each a string read
        // through getResources().getString and then a short fixed code. The result is dereferenced
        // on the next line without a check, so this code relies on initialize returning a store
        // object. The verses that object already holds choose which path the rest of run takes.
        QuoteStore qs = QuoteStore.initialize(quotesContainer.getApplicationContext(),
                quotesContainer.getApplicationContext().getResources().getString(R.string.StdTransString), "ESV",
                quotesContainer.getApplicationContext().getResources().getString(R.string.OldTransString), "KJV",
                quotesContainer.getApplicationContext().getResources().getString(R.string.ChineseTransString),"HGB");

        // Decides whether loading is needed at all. Traced cases: verses null makes the first
        // operand true, and the short-circuit OR keeps length from being read on a null array; an
        // array of 40 fails the null test but passes length < 100. An array of exactly 100, or
        // more, fails both, so the block is skipped, the store and the flag stay as initialize
        // left them and saveQuotes is not called.
        if ((qs.verses==null)||(qs.verses.length<100)) {

            // First of four info messages under the same tag. A run that stops early leaves the
            // later messages out of the log, so together they show how far a load got.
            Log.i( "PrinoDex", "Quotes need loading");

            // Every Verse in this method takes six strings in one fixed order: an English heading,
            // a Proverbs reference, two English renderings (here the one reading 'goes' before the
            // one reading 'goeth'), a short Chinese heading and the Chinese text. This one is
            // built ahead of the rest because it may be published on its own right away and is
            // later reused as slot 0. The single quotes inside the heading are ordinary characters
            // in a Java string and stay in the stored heading.
            Verse vers = new Verse("'Pride comes before a fall!'",
                    "Proverbs 16 : 18",
                    "18 Pride goes before destruction, and a haughty spirit before a fall.",
                    "18 Pride goeth before destruction, and an haughty spirit before a fall.",
                    "骄者必败", "骄 傲 在 败 坏 以 先 ，"
                            +" 狂 心 在 跌 倒 之 前 。");
            // formatFields runs on this verse before it can reach the store, so the copy put into
            // the one-element array below is already formatted. The same object, not a copy, later
            // becomes slot 0 of the full array.
            vers.formatFields();


            // Inside the outer block verses is either null or shorter than 100, so this test is
            // true exactly when an array exists, with a length anywhere from 0 to 99. Such an
            // array is left in the store untouched, and the else branch is reached only when
            // verses is null. Example: an empty array lands here, so the flag below becomes true
            // while the store still holds zero verses.
            if ((qs.verses!=null)&&(qs.verses.length<100)) {
                // hasQuotes is a static field of QuoteStore, so the flag belongs to the class and
                // every user of it sees it, not just code holding qs. It is raised before the
                // hundred verses exist, so anything that checks it during the pause and the build
                // below finds the existing short array.
                QuoteStore.hasQuotes = true;
            } else {

                // A fresh one-element array replaces the null, so the store holds one verse, the
                // formatted first one, during the pause and the build that follow.
                qs.verses = new Verse[1];
                qs.verses[0] = vers;
                // Set in both branches, so after this if/else hasQuotes is true on every path
                // through the loading block, whatever the store started with.
                QuoteStore.hasQuotes = true;
            }

            // The one-second pause comes after the flag is raised and before the full array is
            // built, so for about a second the store holds only the short or one-verse array set
            // above.
            try {
                // Thread.sleep throws InterruptedException if the thread is interrupted. The catch
                // below swallows it and any other exception, and loading continues at once without
                // waiting out the rest of the second, so an interrupt shortens the pause but never
                // stops the load.
                Thread.sleep(1000);
            } catch (Exception e) {}

            // Printed once the pause is over. This message and the state 2 message below bracket
            // the building of the hundred verses, so a log with the first but not the second shows
            // the build did not finish.
            Log.i( "PrinoDex", "Loading quotes state 1");

            // the full set is built here and published to the store in one assignment
            Verse[] loadedVerses = new Verse[100];


            // Slot 0 takes the verse already built and formatted above instead of constructing it
            // again, so the one-element array published earlier and this full array share that
            // object. From here on vers is a scratch reference: each new Verse is assigned to it
            // and stored in the next slot before the variable is reused.
            loadedVerses[0] = vers;
            // The Chinese text argument is joined from literals with +, and each piece after the
            // first starts with a space. Traced here: the first piece ends in a full-width comma
            // and the second begins with a space, so the joined string has one space after the
            // comma. The same character-space-character spacing runs unbroken across every join.
            vers = new Verse("Kind words, even in adversity",
                    "Proverbs 16 : 24",
                    "24 Gracious words are like a honeycomb, sweetness to the soul and health to the body.",
                    "24 Pleasant words are as an honeycomb, sweet to the soul, and health to the bones.",
                    "善言", "良 言 如 同 蜂 房 ，"
                            +" 使 心 觉 甘 甜 ，"
                            +" 使 骨 得 医 治 。");
            // Indices are written by hand and run from 0 to 99 in the order the verses appear.
            // Adding, removing or moving a verse means renumbering every assignment after it and
            // keeping the total at 100. An index of 100 throws ArrayIndexOutOfBoundsException, and
            // a skipped index leaves a null slot in the published array.
            loadedVerses[1] = vers;

            // Each verse number appears twice: inside the reference string and as the leading
            // number of both English texts, here 1 in the reference and '1 A wise son' in the
            // text. Nothing in this method compares them, so a change to one has to be matched in
            // the others by hand.
            vers =  new Verse("Wisdom brings joy",
                    "Proverbs 10 : 1",
                    "1 A wise son makes a glad father, but a foolish son is a sorrow to his mother.",
                    "1 A wise son maketh a glad father: but a foolish son is the heaviness of his mother.",
                    "智慧带来的快乐","所 罗 门 的 箴 言 。"
                            +" 智 慧 之 子 ，"
                            +" 使 父 亲 欢 乐 。"
                            +" 愚 昧 之 子 ，"
                            +" 叫 母 亲 担 忧 。");

            loadedVerses[2] = vers;


            // The English and Chinese headings are separate literals. Neither is derived from the
            // other or from the passage, so editing one leaves the other exactly as written.
            vers =  new Verse("Speak lovingly over your neighbors",
                    "Proverbs 11 : 9",
                    "9 With his mouth the godless man would destroy his neighbor, but by knowledge the righteous are delivered.",
                    "9 An hypocrite with his mouth destroyeth his neighbour: but through knowledge shall the just be delivered.",
                    "深情说话","不 虔 敬 的 人 用 口"
                            +" 败 坏 邻 舍 。"
                            +" 义 人 却 因 知 识"
                            +" 得 救 。" );

            loadedVerses[3] = vers;


            vers = new Verse("Think before you speak!",
                    "Proverbs 10 : 14",
                    "14 The wise lay up knowledge, but the mouth of a fool brings ruin near.",
                    "14 Wise men lay up knowledge: but the mouth of the foolish is near destruction.",
                    "说话前应深思熟虑","智 慧 人 积 存 知 识 。"
                            +" 愚 妄 人 的 口 速 致"
                            +" 败 坏 。");
            // If any Verse constructor here threw, the exception would leave run before the
            // assignment to qs.verses and before saveQuotes. The store would keep the array set
            // earlier with hasQuotes already true, and the state 2 and finished messages would not
            // appear.
            loadedVerses[4] = vers;


            vers = new Verse("Value of righteousness",
                    "Proverbs 10 : 2",
                    "2 Treasures gained by wickedness do not profit, but righteousness delivers from death.",
                    "2 Treasures of wickedness profit nothing: but righteousness delivereth from death.",
                    "的善良的价值","不 义 之 财 ，"
                            +" 毫 无 益 处 。"
                            +" 惟 有 公 义 ，"
                            +" 能 救 人 脱 离 死 亡 。");

            loadedVerses[5] = vers;


            // Every Verse in this method is built with all six strings present and non-empty, even
            // where the two English texts differ only in a few word forms, as they do here.
            vers = new Verse("God the peacemaker",
                    "Proverbs 16 : 7",
                    "7 When a man's ways please the LORD, he makes even his enemies to be at peace with him.",
                    "7 When a man's ways please the LORD, he maketh even his enemies to be at peace with him.",
                    "上帝的和平缔造者","人 所 行 的 若 蒙 耶 和 华 喜 悦 ，"
                            +" 耶 和 华 也 使 他 的 仇 敌 与"
                            +" 他 和 好 。");

            loadedVerses[6] = vers;


            vers = new Verse("Positive words",
                    "Proverbs 15 : 30",
                    "30 The light of the eyes rejoices the heart, and good news refreshes[v] the bones.",
                    "30 The light of the eyes rejoiceth the heart: and a good report maketh the bones fat.",
                    "积极的话","眼 有 光 使 心 喜 乐 。"
                            +" 好 信 息 使 骨 滋 润 。");

            loadedVerses[7] = vers;


            vers = new Verse("Bosses value honesty and truthfulness!",
                    "Proverbs 16 : 13",
                    "13 Righteous lips are the delight of a king, and he loves him who speaks what is right.",
                    "13 Righteous lips are the delight of kings; and they love him that speaketh right.",
                    "上司看重诚信","公 义 的 嘴 ，"
                            +" 为 王 所 喜 悦 。"
                            +" 说 正 直 话 的 ，"
                            +" 为 王 所 喜 爱 。");

            loadedVerses[8] = vers;


            vers = new Verse("God watches over the righteous",
                    "Proverbs 10 : 3",
                    "3 The LORD does not let the righteous go hungry, but he thwarts the craving of the wicked.",
                    "3 The LORD will not suffer the soul of the righteous to famish: but he casteth away the substance of the wicked.",
                    "神后义看起来","耶 和 华 不 使 义 人 受 饥 饿 。"
                            +" 恶 人 所 欲 的 他 必 推 开 。");

            // Both English arguments are full sentences that keep their leading verse number, and
            // this method passes them to the constructor unchanged.
            loadedVerses[9] = vers;


            vers = new Verse("Fear of the Lord",
                    "Proverbs 14 : 2",
                    "2 Whoever walks in uprightness fears the LORD, but he who is devious in his ways despises him.",
                    "2 He that walketh in his uprightness feareth the LORD: but he that is perverse in his ways despiseth him",
                    "尊重神","行 动 正 直 的 ，"
                            +" 敬 畏 耶 和 华 。"
                            +" 行 事 乖 僻 的 ，"
                            +" 却 藐 视 他 。");

            loadedVerses[10] = vers;


            vers = new Verse("Use words with restraint",
                    "Proverbs 17 : 27",
                    "27 Whoever restrains his words has knowledge, and he who has a cool spirit is a man of understanding.",
                    "27 He that hath knowledge spareth his words: and a man of understanding is of an excellent spirit.",
                    "控制你的话","寡 少 言 语 的"
                            +" 有 知 识 。"
                            +" 性 情 温 良 的"
                            +" 有 聪 明 。");

            loadedVerses[11] = vers;


            vers = new Verse("Patience",
                    "Proverbs 16 : 32",
                    "32 Whoever is slow to anger is better than the mighty, and he who rules his spirit than he who takes a city.",
                    "32 He that is slow to anger is better than the mighty; and he that ruleth his spirit than he that taketh a city.",
                    "耐心","不 轻 易 发 怒 的 ，"
                            +" 胜 过 勇 士 。"
                            +" 治 服 己 心 的 ，"
                            +" 强 如 取 城 。");

            loadedVerses[12] = vers;


            vers = new Verse("Diligence",
                    "Proverbs 10 : 4",
                    "4 A slack hand causes poverty, but the hand of the diligent makes rich.",
                    "4 He becometh poor that dealeth with a slack hand: but the hand of the diligent maketh rich.",
                    "勤奋","手 懒 的 要 受 贫 穷 。"
                            +" 手 勤 的 却 要 富 足 。");

            loadedVerses[13] = vers;

            vers = new Verse("The upright will flourish",
                    "Proverbs 14 : 11",
                    "11 The house of the wicked will be destroyed, but the tent of the upright will flourish.",
                    "11 The house of the wicked shall be overthrown: but the tabernacle of the upright shall flourish.",
                    "善良的人们蓬勃发展","奸 恶 人 的 房 屋 必 倾 倒 。"
                            +" 正 直 人 的 帐 棚 必 兴 盛 。");

            loadedVerses[14] = vers;


            vers = new Verse("Brotherly love",
                    "Proverbs 17 : 17",
                    "17 A friend loves at all times, and a brother is born for adversity.",
                    "17 A friend loveth at all times, and a brother is born for adversity.",
                    "兄弟之爱","朋 友 乃 时 常 亲 爱 。"
                            +" 弟 兄 为 患 难 而 生 。");

            loadedVerses[15] = vers;


            vers = new Verse("Words spoken from a good heart",
                    "Proverbs 10 : 20",
                    "20 The tongue of the righteous is choice silver; the heart of the wicked is of little worth.",
                    "20 The tongue of the just is as choice silver: the heart of the wicked is little worth.",
                    "从一个良好的心脏口语","义 人 的 舌 ，"
                            +" 乃 似 高 银 。"
                            +" 恶 人 的 心 ，"
                            + " 所 值 无 几 。");

            loadedVerses[16] = vers;


            vers = new Verse("Being open minded to criticism",
                    "Proverbs 13 : 1",
                    "1 A wise son hears his father's instruction, but a scoffer does not listen to rebuke.",
                    "1 A wise son heareth his father's instruction: but a scorner heareth not rebuke.",
                    "听的时候纠正","智 慧 子 听 父 亲 的 教 训 。"
                            +" 亵 慢 人 不 听 责 备 。");

            loadedVerses[17] = vers;


            // This verse has the same Chinese heading as slot 37. Headings are not keys here:
            // duplicates are stored as separate entries and nothing checks for them.
            vers = new Verse("Being humble in heart",
                    "Proverbs 10 : 17",
                    "17 Whoever heeds instruction is on the path to life, but he who rejects reproof leads others astray.",
                    "17 He is in the way of life that keepeth instruction: but he that refuseth reproof erreth.",
                    "谦卑","谨 守 训 诲 的 ，"
                            +" 乃 在 生 命 的 道 上 。"
                            +" 违 弃 责 备 的 ，"
                            +" 便 失 迷 了 路 。");

            loadedVerses[18] = vers;


            vers = new Verse("Integrity",
                    "Proverbs 10 : 9",
                    "9 Whoever walks in integrity walks securely, but he who makes his ways crooked will be found out.",
                    "9 He that walketh uprightly walketh surely: but he that perverteth his ways shall be known.",
                    "诚信","行 正 直 路 的 ，"
                            +" 步 步 安 稳 。"
                            +" 走 弯 曲 道 的 ，"
                            +" 必 致 败 露 ");

            loadedVerses[19] = vers;


            vers = new Verse("Honesty",
                    "Proverbs 11 : 1",
                    "1 A false balance is an abomination to the LORD, but a just weight is his delight.",
                    "1 A false balance is abomination to the LORD: but a just weight is his delight.",
                    "说实话","诡 诈 的 天 平 ，"
                            +" 为 耶 和 华 所 憎 恶 。"
                            +" 公 平 的 法 码 ，"
                            +" 为 他 所 喜 悦 ");

            loadedVerses[20] = vers;


            vers = new Verse("The power of the truth",
                    "Proverbs 12 : 19",
                    "19 Truthful lips endure forever, but a lying tongue is but for a moment.",
                    "19 The lip of truth shall be established for ever: but a lying tongue is but for a moment.",
                    "真理的力量","口 吐 真 言 ，"
                            +" 永 远 坚 立 。"
                            +" 舌 说 谎 话 ，"
                            +" 只 存 片 时 。");

            loadedVerses[21] = vers;


            vers = new Verse("The power of love!",
                    "Proverbs 10 : 12",
                    "12 Hatred stirs up strife, but love covers all offenses.",
                    "12 Hatred stirreth up strifes: but love covereth all sins.",
                    "爱的力量","恨 能 挑 启 争 端 。"
                            +" 爱 能 遮 掩 一 切 过 错 。");

            // Slots follow the order written in this method, not the order of the references: slot
            // 21 is chapter 12, slot 22 chapter 10 and slot 23 chapter 14. Nothing sorts the array
            // before it is published, so the store gets this written order.
            loadedVerses[22] = vers;


            vers = new Verse("God-given wisdom is the only true wisdom",
                    "Proverbs 14 : 6",
                    "6 A scoffer seeks wisdom in vain, but knowledge is easy for a man of understanding.",
                    "6 A scorner seeketh wisdom, and findeth it not: but knowledge is easy unto him that understandeth.",
                    "神所赐的智慧","亵 慢 人 寻 智 慧 ，"
                            +" 却 寻 不 着 。"
                            +" 聪 明 人 易 得 知 识 。");

            loadedVerses[23] = vers;


            vers = new Verse("Respect your elders",
                    "Proverbs 16 : 31",
                    "31 Gray hair is a crown of glory; it is gained in a righteous life.",
                    "31 The hoary head is a crown of glory, if it be found in the way of righteousness.",
                    "尊敬你的长辈","白 发 是 荣 耀 的 冠 冕 。"
                            +" 在 公 义 的 道 上 ，"
                            +" 必 能 得 着 。");

            loadedVerses[24] = vers;


            vers = new Verse("Think about who inputs into your life",
                    "Proverbs 14 : 7",
                    "7 Leave the presence of a fool, for there you do not meet words of knowledge.",
                    "7 Go from the presence of a foolish man, when thou perceivest not in him the lips of knowledge.",
                    "不遵循傻瓜","到 愚 昧 人 面 前 ，"
                            +" 不 见 他 嘴 中 有 知 识 。");

            loadedVerses[25] = vers;


            vers = new Verse("The appearance of wisdom is not necessarily wisdom!",
                    "Proverbs 17 : 28",
                    "28 Even a fool who keeps silent is considered wise; when he closes his lips, he is deemed intelligent.",
                    "28 Even a fool, when he holdeth his peace, is counted wise: and he that shutteth his lips is esteemed a man of understanding.",
                    "这些谁看起来聪明","愚 昧 人 若 静 默 不 言 ，"
                            +" 也 可 算 为 智 慧 。"
                            +" 闭 口 不 说 ，"
                            +" 也 可 算 为 聪 明 。");

            loadedVerses[26] = vers;


            vers = new Verse("Not all paths are the right way",
                    "Proverbs 14 : 12",
                    "12 There is a way that seems right to a man, but its end is the way to death.[n]",
                    "12 There is a way which seemeth right unto a man, but the end thereof are the ways of death.",
                    "选择哪条路径小心","有 一 条 路 人 以 为 正 。"
                            +" 至 终 成 为 死 亡 之 路 。");

            loadedVerses[27] = vers;


            vers = new Verse("Wisdom brings delight",
                    "Proverbs 10 : 23",
                    "23 Doing wrong is like a joke to a fool, but wisdom is pleasure to a man of understanding.",
                    "23 It is as sport to a fool to do mischief: but a man of understanding hath wisdom",
                    "智慧带来的喜悦","愚 妄 人 以 行 恶 为 戏 耍 。"
                            +" 明 哲 人 却 以 智 慧 为 乐 。");

            loadedVerses[28] = vers;


            vers = new Verse("The value of a peaceful household!",
                    "Proverbs 17 : 1",
                    "1 Better is a dry morsel with quiet than a house full of feasting with strife.",
                    "1 Better is a dry morsel, and quietness therewith, than an house full of sacrifices with strife.",
                    "珍惜和平的生活","设 筵 满 屋 ，"
                            +" 大 家 相 争 ，"
                            +" 不 如 有 块 干 饼 ，"
                            +" 大 家 相 安 。");

            loadedVerses[29] = vers;


            vers = new Verse("With God, our paths can be easier",
                    "Proverbs 15 : 19",
                    "19 The way of a sluggard is like a hedge of thorns, but the path of the upright is a level highway.",
                    "19 The way of the slothful man is as an hedge of thorns: but the way of the righteous is made plain.",
                    "神使我们的道路笔直","懒 惰 人 的 道 ，"
                            +" 像 荆 棘 的 篱 笆 。"
                            +" 正 直 人 的 路 ，"
                            +" 是 平 坦 的 大 道 。");

            loadedVerses[30] = vers;


            vers = new Verse("Take the time to listen",
                    "Proverbs 18 : 2",
                    "2 A fool takes no pleasure in understanding, but only in expressing his opinion.",
                    "2 A fool has no delight in understanding, But in expressing his own heart.",
                    "听","愚 昧 人 不 喜 爱 明 哲 ，"
                            +" 只 喜 爱 显 露 心 意 。");

            loadedVerses[31] = vers;


            vers = new Verse("Softness of words",
                    "Proverbs 15 : 1",
                    "1 A soft answer turns away wrath, but a harsh word stirs up anger.",
                    "1 A soft answer turneth away wrath: but grievous words stir up anger.",
                    "温柔的话语","回 答 柔 和 ，"
                            +" 使 怒 消 退 。"
                            +" 言 语 暴 戾 ，"
                            +" 触 动 怒 气 。");

            loadedVerses[32] = vers;


            vers = new Verse("Go about business honestly and fairly",
                    "Proverbs 16 : 8",
                    "8 Better is a little with righteousness than great revenues with injustice.",
                    "8 Better is a little with righteousness than great revenues without right.",
                    "诚信工作","多 有 财 利 ，"
                            +" 行 事 不 义 ，"
                            +" 不 如 少 有 财 利 ，"
                            +" 行 事 公 义 。");

            loadedVerses[33] = vers;


            vers = new Verse("Widsom speaks for itself",
                    "Proverbs 15 : 2",
                    "2 The tongue of the wise commends knowledge, but the mouths of fools pour out folly.",
                    "2 The tongue of the wise useth knowledge aright: but the mouth of fools poureth out foolishness.",
                    "智者说话的知识","智 慧 人 的 舌 ，"
                            +" 善 发 知 识 。"
                            +" 愚 昧 人 的 口 ，"
                            +" 吐 出 愚 昧 ");

            loadedVerses[34] = vers;


            vers = new Verse("Seek the company and wisdom of other brothers",
                    "Proverbs 18 : 1",
                    "1 Whoever isolates himself seeks his own desire; he breaks out against all sound judgment.",
                    "1 A man who isolates himself seeks his own desire; He rages against all wise judgment.",
                    "不要孤立自己","与 众 寡 合 的 ，"
                            +" 独 自 寻 求 心 愿 ，"
                            +" 并 恼 恨 一 切 真 智 慧 。");

            loadedVerses[35] = vers;


            // Whether a + in the source is followed by a space makes no difference to the text.
            // Only spaces inside the quotes reach the joined string, so a piece written after '+ '
            // and one written after '+' join the same way.
            vers = new Verse("Depth in wisdom",
                    "Proverbs 18 : 4",
                    "4 The words of a man's mouth are deep waters; the fountain of wisdom is a bubbling brook.",
                    "4 The words of a man's mouth are deep waters; The wellspring of wisdom is a flowing brook.",
                    "深度的智慧","人 口 中 的 言 语 ，"
                            + " 如 同 深 水 。"
                            +" 智 慧 的 泉 源 ，"
                            +" 好 像 涌 流 的 河 水 。");

            loadedVerses[36] = vers;


            vers = new Verse("Humility",
                    "Proverbs 11 : 2",
                    "2 When pride comes, then comes disgrace, but with the humble is wisdom.",
                    "2 When pride cometh, then cometh shame: but with the lowly is wisdom.",
                    "谦卑","骄 傲 来 ，"
                            +" 羞 耻 也 来 。"
                            +" 谦 逊 人 却 有 智 慧 。");

            loadedVerses[37] = vers;


            vers = new Verse("Give and you will receive",
                    "Proverbs 11 : 25",
                    "25 Whoever brings blessing will be enriched, and one who waters will himself be watered.",
                    "25 The liberal soul shall be made fat: and he that watereth shall be watered also himself.",
                    "给，您将收到","好 施 舍 的 ，"
                            +" 必 得 丰 裕 。"
                            +" 滋 润 人 的 ，"
                            +" 必 得 滋 润 。");

            loadedVerses[38] = vers;


            vers = new Verse("Trouble and strife",
                    "Proverbs 16 : 28",
                    "28 A dishonest man spreads strife, and a whisperer separates close friends.",
                    "28 A froward man soweth strife: and a whisperer separateth chief friends.",
                    "当心麻烦制造者","乖 僻 人 播 散 分 争 。"
                            +" 传 舌 的 离 间 密 友 。");

            loadedVerses[39] = vers;


            vers = new Verse("Joyfulness",
                    "Proverbs 17 : 22",
                    "22 A joyful heart is good medicine, but a crushed spirit dries up the bones.",
                    "22 A merry heart doeth good like a medicine: but a broken spirit drieth the bones.",
                    "喜乐心脏","喜 乐 的 心 ，"
                            +" 乃 是 良 药 。"
                            +" 忧 伤 的 灵 ，"
                            +" 使 骨 枯 干 。");

            loadedVerses[40] = vers;


            vers = new Verse("Take time to consider",
                    "Proverbs 14 : 15",
                    "15 The simple believes everything, but the prudent gives thought to his steps.",
                    "15 The simple believeth every word: but the prudent man looketh well to his going.",
                    "想清楚","愚 蒙 人 是 话 都 信 。"
                            + " 通 达 人 步 步 谨 慎 。");

            loadedVerses[41] = vers;


            vers = new Verse("The desire of the righteous will be granted!",
                    "Proverbs 10 : 24",
                    "24 What the wicked dreads will come upon him, but the desire of the righteous will be granted.",
                    "24 The fear of the wicked, it shall come upon him: but the desire of the righteous shall be granted.",
                    "正义会得到回报","恶 人 所 怕 的 必 临 到 他 。"
                            +" 义 人 所 愿 的 必 蒙 应 允 。");

            loadedVerses[42] = vers;


            vers = new Verse("Take care!",
                    "Proverbs 14 : 16",
                    "16 One who is wise is cautious and turns away from evil, but a fool is reckless and careless.",
                    "16 A wise man feareth, and departeth from evil: but the fool rageth, and is confident.",
                    "照顾自己","智 慧 人 惧 怕 ，"
                            + " 就 远 离 恶 事 。"
                            + " 愚 妄 人 却 狂 傲 自 恃 。");

            loadedVerses[43] = vers;


            vers = new Verse("A trickle to a flood",
                    "Proverbs 17 : 14",
                    "14 The beginning of strife is like letting out water, so quit before the quarrel breaks out.",
                    "14 The beginning of strife is as when one letteth out water: therefore leave off contention, before it be meddled with.",
                    "停止纷争","分 争 的 起 头 ，"
                            +" 如 水 放 开 。"
                            +" 所 以 在 争 闹 之 先 ，"
                            +" 必 当 止 息 争 竞 。");

            loadedVerses[44] = vers;


            vers = new Verse("The value of hard work",
                    "Proverbs 13 : 4",
                    "4 The soul of the sluggard craves and gets nothing, while the soul of the diligent is richly supplied.",
                    "4 The soul of the sluggard desireth, and hath nothing: but the soul of the diligent shall be made fat.",
                    "努力工作的价值","懒 惰 人 羡 慕 ，"
                            +" 却 无 所 得 。"
                            + " 殷 勤 人 必 得 丰 裕 。");

            loadedVerses[45] = vers;


            // This verse and the next, its part 2, sit in adjacent slots 46 and 47 and share one
            // Chinese heading. They stay adjacent only through their hand-written indices, so
            // moving either one splits the pair in the array.
            vers = new Verse("Guard your tongue",
                    "Proverbs 10 : 19",
                    "19 When words are many, transgression is not lacking, but whoever restrains his lips is prudent.",
                    "19 In the multitude of words there wanteth not sin: but he that refraineth his lips is wise.",
                    "看你说的话","多 言 多 语"
                            +" 难 免 有 过 。"
                            + " 禁 止 嘴 唇"
                            + " 是 有 智 慧 。");

            loadedVerses[46] = vers;


            vers = new Verse("Guard your tongue (part 2)",
                    "Proverbs 13 : 3",
                    "3 Whoever guards his mouth preserves his life; he who opens wide his lips comes to ruin.",
                    "3 He that keepeth his mouth keepeth his life: but he that openeth wide his lips shall have destruction.",
                    "看你说的话","谨 守 口 的 ，"
                            +" 得 保 生 命 。"
                            +" 大 张 嘴 的 ，"
                            +" 必 致 败 亡 。");

            loadedVerses[47] = vers;


            // References are plain strings passed through as written; this method neither parses
            // the chapter and verse numbers nor checks their spacing.
            vers = new Verse("Importance of justice",
                    "Proverbs 18 : 5 ",
                    "5 It is not good to be partial to the wicked or to deprive the righteous of justice.",
                    "5 It is not good to accept the person of the wicked, to overthrow the righteous in judgment.",
                    "正义的重要性","瞻 徇 恶 人 的 情 面 ，"
                            +" 偏 断 义 人 的 案 件 ，"
                            +" 都 为 不 善 。");

            loadedVerses[48] = vers;


            // The full-width parenthesised piece is joined into the Chinese text like any other
            // piece, so it is stored inside the passage string and nothing here keeps it apart.
            vers = new Verse("Iron sharpens iron",
                    "Proverbs 27 : 17",
                    "17 Iron sharpens iron, and one man sharpens another.",
                    "17 Iron sharpeneth iron; so a man sharpeneth the countenance of his friend.",
                    "铁磨铁","铁 磨 铁 ，"
                            + " 磨 出 刃 来 。"
                            +" 朋 友 相 感 ，"
                            +" （ 原 文 作 磨 朋 友 的 脸 ）"
                            +" 也 是 如 此 。");

            loadedVerses[49] = vers;


            vers = new Verse("Seek the Lord",
                    "Proverbs 29 : 26",
                    "26 Many seek the face of a ruler, but it is from the LORD that a man gets justice.",
                    "26 Many seek the ruler's favour; but every man's judgment cometh from the LORD.",
                    "寻求主","求 王 恩 的 人 多 。"
                            +" 定 人 事 乃 在 耶 和 华 。");

            loadedVerses[50] = vers;


            vers = new Verse("Be generous to the poor",
                    "Proverbs 19 : 17",
                    "17 Whoever is generous to the poor lends to the LORD, and he will repay him for his deed.",
                    "17 He that hath pity upon the poor lendeth unto the LORD; and that which he hath given will he pay him again.",
                    "照顾穷人","怜 悯 贫 穷 的 ，"
                            +" 就 是 借 给 耶 和 华 。"
                            +" 他 的 善 行 ，"
                            +" 耶 和 华 必 偿 还 。");

            loadedVerses[51] = vers;


            // The blank line between pieces is only whitespace between tokens, so the joined
            // Chinese text is identical to what it would be with the pieces on adjacent lines. The
            // Chinese heading here is a single character; nothing requires a minimum length.
            vers = new Verse("Discipline",
                    "Proverbs 29 : 17",
                    "17 Discipline your son, and he will give you rest; he will give delight to your heart.",
                    "17 Correct thy son, and he shall give thee rest; yea, he shall give delight unto thy soul.",
                    "纪","管 教 你 的 儿 子 ，"
                            +" 他 就 使 你 得 安 息 ，"

                            +" 也 必 使 你 心 里 喜 乐 。");

            loadedVerses[52] = vers;


            // Like slots 46 and 47, this verse and the next (slots 53 and 54) share one Chinese
            // heading and stay adjacent only through their hand-written indices.
            vers = new Verse("Boast not",
                    "Proverbs 27 : 1",
                    "1 Do not boast about tomorrow, for you do not know what a day may bring.",
                    "1 Boast not thyself of to morrow; for thou knowest not what a day may bring forth.",
                    "不夸","不 要 为 明 日 自 夸 ，"
                            +" 因 为 一 日 要 生 何 事 ，"
                            +" 你 尚 且 不 能 知 道 。");

            loadedVerses[53] = vers;


            vers = new Verse("Boast not (part 2)",
                    "Proverbs 27 : 2",
                    "2 Let another praise you, and not your own mouth; a stranger, and not your own lips.",
                    "2 Let another man praise thee, and not thine own mouth; a stranger, and not thine own lips.",
                    "不夸","要 别 人 夸 奖 你 ，"
                            +" 不 可 用 口 自 夸 。"
                            +" 等 外 人 称 赞 你 ，"
                            +" 不 可 用 嘴 自 称 。");

            loadedVerses[54] = vers;


            vers = new Verse("Don't start trouble",
                    "Proverbs 26 : 27",
                    "27 Whoever digs a pit will fall into it, and a stone will come back on him who starts it rolling.",
                    "27 Whoso diggeth a pit shall fall therein: and he that rolleth a stone, it will return upon him.",
                    "不启动故障","挖 陷 坑 的 ，"
                            +" 自 己 必 掉 在 其 中 。"
                            + " 滚 石 头 的 ，"
                            +" 石 头 必 反 滚 在 他 身 上 。");

            loadedVerses[55] = vers;


            vers = new Verse("Kindness",
                    "Proverbs 11 : 17",
                    "17 A man who is kind benefits himself, but a cruel man hurts himself.",
                    "17 The merciful man doeth good to his own soul: but he that is cruel troubleth his own flesh.",
                    "善良","仁 慈 的 人 ，"
                            +" 善 待 自 己 。"
                            +" 残 忍 的 人 ，"
                            +" 扰 害 己 身 。");

            loadedVerses[56] = vers;


            vers = new Verse("The mouth of the righteous",
                    "Proverbs 10 : 11",
                    "11 The mouth of the righteous is a fountain of life, but the mouth of the wicked conceals violence.",
                    "11 The mouth of a righteous man is a well of life: but violence covereth the mouth of the wicked.",
                    "义人的嘴","义 人 的 口 是 生 命 的 泉 源 。"
                            +" 强 暴 蒙 蔽 恶 人 的 口 。");

            loadedVerses[57] = vers;


            vers = new Verse("Follow the path of righteousness",
                    "Proverbs 11 : 5",
                    "5 The righteousness of the blameless keeps his way straight, but the wicked falls by his own wickedness.",
                    "5 The righteousness of the perfect shall direct his way: but the wicked shall fall by his own wickedness.",
                    "按照善良的路径","完 全 人 的 义 ，"
                            +" 必 指 引 他 的 路 。"
                            +" 但 恶 人 必 因 自 己 的 恶 跌 倒 。");

            loadedVerses[58] = vers;


            // The reference covers a range, and both English texts carry both verse numbers
            // inline: 1 at the start and 2 in the middle. In the Chinese text the piece starting
            // with 因 has no leading space, so it joins straight after the preceding full stop with
            // no space, unlike the other joins in this verse.
            vers = new Verse("Do not desire the company of evil men",
                    "Proverbs 24 : 1 - 2",
                    "1 Be not envious of evil men, nor desire to be with them, 2 for their hearts devise violence, and their lips talk of trouble.",
                    "1 Be not thou envious against evil men, neither desire to be with them. 2 For their heart studieth destruction, and their lips talk of mischief.",
                    "不要嫉妒恶人","你 不 要 嫉 妒 恶 人 ，"
                            +" 也 不 要 起 意 与 他 们 相 处 。"
                            +"因 为 他 们 的 心 ，"
                            +" 图 谋 强 暴 。"
                            +" 他 们 的 口 谈 论 奸 恶 。");

            loadedVerses[59] = vers;


            // Both Chinese arguments here are single literals with no joining, and the heading
            // repeats the first clause of the text word for word; the Verse receives them as
            // written.
            vers = new Verse("A strong tower",
                    "Proverbs 18 : 10",
                    "10 The name of the LORD is a strong tower; the righteous man runs into it and is safe.",
                    "10 The name of the LORD is a strong tower: the righteous runneth into it, and is safe",
                    "耶 和 华 的 名 ， 是 坚 固 台 。",
                    "耶 和 华 的 名 ， 是 坚 固 台 。 义 人 奔 入 ， 便 得 安 稳 。");

            loadedVerses[60] = vers;


            vers = new Verse("The foolish blame God for their mistakes",
                    "Proverbs 19 : 3",
                    "3 When a man's folly brings his way to ruin, his heart rages against the LORD.",
                    "3 The foolishness of man perverteth his way: and his heart fretteth against the LORD.",
                    "不要责怪上帝为你的错误","人 的 愚 昧 ，"
                            +" 倾 败 他 的 道 。"
                            +" 他 的 心 也 抱 怨 耶 和 华 。");

            loadedVerses[61] = vers;

            vers = new Verse("Value in integrity",
                    "Proverbs 28 : 6",
                    "6 Better is a poor man who walks in his integrity than a rich man who is crooked in his ways.",
                    "6 Better is the poor that walketh in his uprightness, than he that is perverse in his ways, though he be rich.",
                    "在诚信的价值","行 为 纯 正 的 穷 乏 人 ，"
                            +" 胜 过 行 事 乖 僻 的 富 足 人 。");

            loadedVerses[62] = vers;


            vers = new Verse("Be measured in your words",
                    "Proverbs 29 : 11",
                    "11 A fool gives full vent to his spirit, but a wise man quietly holds it back.",
                    "11 A fool uttereth all his mind: but a wise man keepeth it in till afterward",
                    "自我控制","愚 妄 人 怒 气 全 发 。"
                            +" 智 慧 人 忍 气 含 怒 。");

            loadedVerses[63] = vers;


            // Slot 64 starts here; its Chinese heading is used again at slot 93, and both entries
            // are kept.
            vers = new Verse("Listen to advice",
                    "Proverbs 12 : 15",
                    "15 The way of a fool is right in his own eyes, but a wise man listens to advice.",
                    "15 The way of a fool is right in his own eyes: but he that hearkeneth unto counsel is wise.",
                    "听劝告","愚 妄 人 所 行 的 ，"
                            +" 在 自 己 眼 中 看 为 正 直 。"
                            +" 惟 智 慧 人 ，"
                            +" 肯 听 人 的 劝 教 。");

            loadedVerses[64] = vers;


            vers = new Verse("Bless others with your words",
                    "Proverbs 12 : 25",
                    "25 Anxiety in a man's heart weighs him down, but a good word makes him glad.",
                    "25 Heaviness in the heart of man maketh it stoop: but a good word maketh it glad.",
                    "祝福别人用你的话","人 心 忧 虑 ，"
                            +" 屈 而 不 伸 。"
                            + " 一 句 良 言 ，"
                            +" 使 心 欢 乐 。");

            loadedVerses[65] = vers;


            vers = new Verse("The Lord tests and refines us",
                    "Proverbs 17 : 3",
                    "3 The crucible is for silver, and the furnace is for gold, and the LORD tests hearts.",
                    "3 The fining pot is for silver, and the furnace for gold: but the LORD trieth the hearts.",
                    "上帝考验我们的心","鼎 为 炼 银 ，"
                            + " 炉 为 炼 金 。"
                            +" 惟 有 耶 和 华 熬 炼 人 心 。");

            loadedVerses[66] = vers;

            vers = new Verse("Work hard",
                    "Proverbs 12 : 11",
                    "11 Whoever works his land will have plenty of bread, but he who follows worthless pursuits lacks sense.",
                    "11 He that tilleth his land shall be satisfied with bread: but he that followeth vain persons is void of understanding.",
                    "这些谁努力工作","耕 种 自 己 田 地 的 ，"
                            +" 必 得 饱 食 。"
                            +" 追 随 虚 浮 的 ，"
                            +" 却 是 无 知 。");

            loadedVerses[67] = vers;


            vers = new Verse("Righteousness keeps us safe",
                    "Proverbs 13 : 6",
                    "6 Righteousness guards him whose way is blameless, but sin overthrows the wicked.",
                    "6 Righteousness keepeth him that is upright in the way: but wickedness overthroweth the sinner.",
                    "保持安全","行 为 正 直 的 ，"
                            +" 有 公 义 保 守 。"
                            +" 犯 罪 的 被 邪 恶 倾 覆 。");

            loadedVerses[68] = vers;


            vers = new Verse("Stay away from trouble",
                    "Proverbs 20 : 3",
                    "3 It is an honor for a man to keep aloof from strife, but every fool will be quarreling.",
                    "3 It is an honour for a man to cease from strife: but every fool will be meddling",
                    "远离麻烦","远 离 分 争 ，"
                            +" 是 人 的 尊 荣 。"

                            +" 愚 妄 人 都 爱 争 闹 。");

            loadedVerses[69] = vers;


            vers = new Verse("God is our shield and refuge",
                    "Proverbs 30 : 5",
                    "5 Every word of God proves true; he is a shield to those who take refuge in him",
                    "5 Every word of God is pure: he is a shield unto them that put their trust in him.",
                    "神是我们的盾牌和避难所","神 的 言 语 ，"
                            +" 句 句 都 是 炼 净 的 ，"
                            +" 投 靠 他 的 ，"
                            +" 他 便 作 他 们 的 盾 牌 。");

            loadedVerses[70] = vers;


            // Single quotes inside the English text need no escaping within a double-quoted Java
            // string. The blank lines between the Chinese pieces are whitespace only and do not
            // change the joined text.
            vers = new Verse("Do not take revenge",
                    "Proverbs 20 : 22",
                    "22 Do not say, 'I will repay evil'; wait for the LORD, and he will deliver you",
                    "22 Say not thou, I will recompense evil; but wait on the LORD, and he shall save thee.",
                    "不要采取报复","你 不 要 说 ，"

                            +" 我 要 以 恶 报 恶 。"

                            +" 要 等 候 耶 和 华 ，"

                            +" 他 必 拯 救 你 。");

            loadedVerses[71] = vers;


            vers = new Verse("Listen and learn",
                    "Proverbs 18 : 15",
                    "15 An intelligent heart acquires knowledge, and the ear of the wise seeks knowledge.",
                    "15 The heart of the prudent getteth knowledge; and the ear of the wise seeketh knowledge.",
                    "聆听和学习","聪 明 人 的 心 得 知 识 。"
                            +" 智 慧 人 的 耳 求 知 识 。");

            loadedVerses[72] = vers;


            vers = new Verse("We are satisfied in God",
                    "Proverbs 13 : 25",
                    "25 The righteous has enough to satisfy his appetite, but the belly of the wicked suffers want.",
                    "25 The righteous eateth to the satisfying of his soul: but the belly of the wicked shall want.",
                    "在上帝，我们是满意","义 人 吃 得 饱 足 。"
                            +" 恶 人 肚 腹 缺 粮 。");

            loadedVerses[73] = vers;


            vers = new Verse("Be slow to anger",
                    "Proverbs 14 : 29",
                    "29 Whoever is slow to anger has great understanding, but he who has a hasty temper exalts folly.",
                    "29 He that is slow to wrath is of great understanding: but he that is hasty of spirit exalteth folly",
                    "轻易发怒","不 轻 易 发 怒 的 ，"
                            +" 大 有 聪 明 。"
                            +" 性 情 暴 躁 的 ，"
                            +" 大 显 愚 妄 。");

            loadedVerses[74] = vers;


            vers = new Verse("Confess and receive mercy",
                    "Proverbs 28 : 13",
                    "13 Whoever conceals his transgressions will not prosper, but he who confesses and forsakes them will obtain mercy.",
                    "13 He that covereth his sins shall not prosper: but whoso confesseth and forsaketh them shall have mercy.",
                    "蒙怜恤","遮 掩 自 己 罪 过 的 ，"
                            +" 必 不 亨 通 。"
                            +" 承 认 离 弃 罪 过 的 ，"
                            +" 必 蒙 怜 恤 。");

            loadedVerses[75] = vers;


            vers = new Verse("Little by little",
                    "Proverbs 13 : 11",
                    "11 Wealth gained hastily will dwindle, but whoever gathers little by little will increase it.",
                    "11 Wealth gotten by vanity shall be diminished: but he that gathereth by labour shall increase.",
                    "财富逐渐积累","不 劳 而 得 之 财 ，"
                            +" 必 然 消 耗 。"
                            +" 勤 劳 积 蓄 的 ，"
                            +" 必 见 加 增 。");

            loadedVerses[76] = vers;


            vers = new Verse("Keep good company",
                    "Proverbs 13 : 20",
                    "20 Whoever walks with the wise becomes wise, but the companion of fools will suffer harm.",
                    "20 He that walketh with wise men shall be wise: but a companion of fools shall be destroyed.",
                    "保持良好的公司","与 智 慧 人 同 行 的 ，"
                            +" 必 得 智 慧 。"

                            +" 和 愚 昧 人 作 伴 的 ，"
                            +" 必 受 亏 损 。");

            loadedVerses[77] = vers;


            vers = new Verse("You cannot hide from God",
                    "Proverbs 15 : 3",
                    "3 The eyes of the LORD are in every place, keeping watch on the evil and the good.",
                    "3 The eyes of the LORD are in every place, beholding the evil and the good",
                    "你无法从上帝隐藏","耶 和 华 的 眼 目 ，"
                            +" 无 处 不 在 。"

                            +" 恶 人 善 人 ，"
                            +" 他 都 鉴 察 。");

            loadedVerses[78] = vers;


            vers = new Verse("Commit your work to God",
                    "Proverbs 16 : 3",
                    "3 Commit your work to the LORD, and your plans will be established.",
                    "3 Commit thy works unto the LORD, and thy thoughts shall be established.",
                    "提交您的工作，以神","你 所 作 的 ，"
                            +" 要 交 托 耶 和 华 ，"
                            +" 你 所 谋 的 ，"
                            +" 就 必 成 立 。");

            loadedVerses[79] = vers;


            vers = new Verse("Do not be envious",
                    "Proverbs 14 : 30",
                    "30 A tranquil heart gives life to the flesh, but envy makes the bones rot.",
                    "30 A sound heart is the life of the flesh: but envy the rottenness of the bones.",
                    "不要羡慕","心 中 安 静 ，"
                            +" 是 肉 体 的 生 命 。"
                            +" 嫉 妒 是 骨 中 的 朽 烂 。");

            loadedVerses[80] = vers;


            vers = new Verse("Be gracious",
                    "Proverbs 19 : 11",
                    "11 Good sense makes one slow to anger, and it is his glory to overlook an offense.",
                    "11 The discretion of a man deferreth his anger; and it is his glory to pass over a transgression.",
                    "赐恩","人 有 见 识 ，"
                            +" 就 不 轻 易 发 怒 。"
                            +" 宽 恕 人 的 过 失 ，"
                            +" 便 是 自 己 的 荣 耀 。");

            loadedVerses[81] = vers;


            vers = new Verse("Trust in the Lord",
                    "Proverbs 16: 20",
                    "20 Whoever gives thought to the word will discover good, and blessed is he who trusts in the LORD.",
                    "20 He that handleth a matter wisely shall find good: and whoso trusteth in the LORD, happy is he",
                    "信托在主","谨 守 训 言 的 ，"
                            +" 必 得 好 处 。"
                            +" 倚 靠 耶 和 华 的 ，"
                            +" 便 为 有 福 。");

            loadedVerses[82] = vers;


            vers = new Verse("A simple life",
                    "Proverbs 15 : 16",
                    "16 Better is a little with the fear of the LORD than great treasure and trouble with it.",
                    "16 Better is little with the fear of the LORD than great treasure and trouble therewith.",
                    "一个简单的生活","少 有 财 宝 ，"
                            +" 敬 畏 耶 和 华 ，"


                            +" 强 如 多 有 财 宝 ，"
                            +" 烦 乱 不 安 。");

            loadedVerses[83] = vers;


            vers = new Verse("Respect God's word",
                    "Proverbs 13 : 13",
                    "13 Whoever despises the word brings destruction on himself, but he who reveres the commandment will be rewarded.",
                    "13 Whoso despiseth the word shall be destroyed: but he that feareth the commandment shall be rewarded.",
                    "尊重神的话","藐 视 训 言 的 ，"
                            +" 自 取 灭 亡 。"


                            +" 敬 畏 诫 命 的 ，"
                            +" 必 得 善 报 。");

            loadedVerses[84] = vers;


            vers = new Verse("Be generous to the needy",
                    "Proverbs 14 : 31",
                    "31 Whoever oppresses a poor man insults his Maker, but he who is generous to the needy honors him.",
                    "31 He that oppresseth the poor reproacheth his Maker: but he that honoureth him hath mercy on the poor.",
                    "大方到有需要的人","欺 压 贫 寒 的 ，"
                            +" 是 辱 没 造 他 的 主 。"


                            +" 怜 悯 穷 乏 的 ，"

                            +" 乃 是 尊 敬 主");

            loadedVerses[85] = vers;


            vers = new Verse("Reaping what you sow",
                    "Proverbs 13 : 21",
                    "21 Disaster pursues sinners, but the righteous are rewarded with good.",
                    "21 Evil pursueth sinners: but to the righteous good shall be repayed",
                    "收获你播种什么","祸 患 追 赶 罪 人 。"
                            +" 义 人 必 得 善 报 。");

            loadedVerses[86] = vers;


            vers = new Verse("Don't put your faith in money",
                    "Proverbs 18 : 11",
                    "11 A rich man's wealth is his strong city, and like a high wall in his imagination.",
                    "11 The rich man's wealth is his strong city, and as a high wall in his own conceit.",
                    "不要把你的信仰在金钱","富 足 人 的 财 物 ，"
                            +" 是 他 的 坚 城 ，"


                            +" 在 他 心 想 ，"
                            +" 犹 如 高 墙 。");

            loadedVerses[87] = vers;


            vers = new Verse("Pursue the right things",
                    "Proverbs 21 : 21",
                    "21 Whoever pursues righteousness and kindness will find life, righteousness, and honor.",
                    "21 He that followeth after righteousness and mercy findeth life, righteousness, and honour.",
                    "追求正确的事","追 求 公 义 仁 慈 的 ，"
                            +" 就 寻 得 生 命 ，"
                            +" 公 义 ，"
                            +" 和 尊 荣 。");

            loadedVerses[88] = vers;


            vers = new Verse("With wisdom comes strength",
                    "Proverbs 24 : 5",
                    "5 A wise man is full of strength, and a man of knowledge enhances his might,",
                    "5 A wise man is strong; yea, a man of knowledge increaseth strength.",
                    "智慧的力量","智 慧 人 大 有 能 力 。"
                            +" 有 知 识 的 人 ，"
                            +" 力 上 加 力 。");

            loadedVerses[89] = vers;


            vers = new Verse("Help those in need",
                    "Proverbs 21 : 13",
                    "13 Whoever closes his ear to the cry of the poor will himself call out and not be answered.",
                    "13 Whoso stoppeth his ears at the cry of the poor, he also shall cry himself, but shall not be heard.",
                    "帮助有需要的人","塞 耳 不 听 穷 人 哀 求 的 ，"
                            +" 他 将 来 呼 吁 也 不 蒙 应 允 。");

            loadedVerses[90] = vers;


            vers = new Verse("Set a good example for your children",
                    "Proverbs 20 : 7",
                    "7 The righteous who walks in his integrity ó blessed are his children after him!",
                    "7 The just man walketh in his integrity: his children are blessed after him.",
                    "树立一个好榜样","行 为 纯 正 的 义 人 ，"
                            +" 他 的 子 孙 ，"
                            +" 是 有 福 的 。");

            loadedVerses[91] = vers;


            vers = new Verse("Gossip causes damage",
                    "Proverbs 18 : 8",
                    "8 The words of a whisperer are like delicious morsels; they go down into the inner parts of the body.",
                    "8 The words of a talebearer are as wounds, and they go down into the innermost parts of the belly",
                    "流言造成伤害","传 舌 人 的 言 语 ，"
                            +" 如 同 美 食 ，"

                            +" 深 入 人 的 心 腹 。");

            loadedVerses[92] = vers;


            // Slot 93 repeats the Chinese heading of slot 64; as with the other repeated headings,
            // the two verses remain separate entries.
            vers = new Verse("Be open to advice and instruction",
                    "Proverbs 19 : 20",
                    "20 Listen to advice and accept instruction, that you may gain wisdom in the future.",
                    "20 Hear counsel, and receive instruction, that thou mayest be wise in thy latter end",
                    "听劝告","你 要 听 劝 教 ，"
                            +" 受 训 诲 ，"
                            +" 使 你 终 久 有 智 慧 。");

            loadedVerses[93] = vers;


            vers = new Verse("Don't be hasty",
                    "Proverbs 19 : 2",
                    "2 Desire without knowledge is not good, and whoever makes haste with his feet misses his way.",
                    "2 Also, that the soul be without knowledge, it is not good; and he that hasteth with his feet sinneth.",
                    "不要草率","心 无 知 识 的 ，"
                            +" 乃 为 不 善 。"
                            +" 脚 步 急 快 的"
                            +" 难 免 犯 罪 。");

            loadedVerses[94] = vers;


            vers = new Verse("Value Godliness",
                    "Proverbs 31 : 30",
                    "30 Charm is deceitful, and beauty is vain, but a woman who fears the LORD is to be praised.",
                    "30 Favour is deceitful, and beauty is vain: but a woman that feareth the LORD, she shall be praised.",
                    "价值敬虔","艳 丽 是 虚 假 的 。"
                            +" 美 容 是 虚 浮 的 。"
                            +" 惟 敬 畏 耶 和 华 的 妇 女 ，"
                            +" 必 得 称 赞 。");

            loadedVerses[95] = vers;


            vers = new Verse("Stay close to God",
                    "Proverbs 14 : 14",
                    "14 The backslider in heart will be filled with the fruit of his ways, and a good man will be filled with the fruit of his ways.",
                    "14 The backslider in heart shall be filled with his own ways: and a good man shall be satisfied from himself.",
                    "附近留下来的神","心 中 背 道 的 ，"
                            +" 必 满 得 自 己 的 结 果 。"
                            +" 善 人 必 从 自 己 的 行 为 ，"
                            +" 得 以 知 足 。");

            loadedVerses[96] = vers;


            // A second range reference, and again both English texts carry both verse numbers
            // inline, here 21 and 22. The Chinese piece starting with 因 lacks a leading space and
            // joins without one, as at slot 59.
            vers = new Verse("Bless your enemies",
                    "Proverbs 25 : 21 - 22",
                    "21 If your enemy is hungry, give him bread to eat, and if he is thirsty, give him water to drink, 22 for you will heap burning coals on his head, and the LORD will reward you.",
                    "21 If thine enemy be hungry, give him bread to eat; and if he be thirsty, give him water to drink: 22 For thou shalt heap coals of fire upon his head, and the LORD shall reward thee",
                    "祝福你的敌人","你 的 仇 敌 ，"
                            +" 若 饿 了 就 给 他 饭 吃 。"

                            +" 若 渴 了 就 给 他 水 喝 。"

                            +"因 为 你 这 样 行 ，"
                            +" 就 是 把 炭 火 堆 在 他 的 头 上 。"
                            +" 耶 和 华 也 必 赏 赐 你 。");

            loadedVerses[97] = vers;


            vers = new Verse("God searches us",
                    "Proverbs 20 : 27",
                    "27 The spirit of man is the lamp of the LORD, searching all his innermost parts.",
                    "27 The spirit of man is the candle of the LORD, searching all the inward parts of the belly.",
                    "人的灵","人 的 灵 是 耶 和 华 的 灯 ，"
                            +" 鉴 察 人 的 心 腹 。");

            loadedVerses[98] = vers;


            // Last verse of the set; it goes into slot 99, the highest index a 100-element array
            // allows.
            vers = new Verse("God's plans stand",
                    "Proverbs 19 : 21",
                    "21 Many are the plans in the mind of a man, but it is the purpose of the LORD that will stand.",
                    "21 There are many devices in a man's heart; nevertheless the counsel of the LORD, that shall stand.",
                    "上帝的计划立场","人 心 多 有 计 谋 。"
                            +" 惟 有 耶 和 华 的 筹 算 ，"
                            +" 才 能 立 定 。");

            // With this line every index from 0 to 99 has been assigned once, so the array about
            // to be published has no null entries and holds exactly one hundred verses. A store
            // that later comes back holding these hundred fails the length < 100 test at the top
            // of this block, so loading is skipped.
            loadedVerses[99] = vers;

            // One assignment swaps the whole set into the store. The earlier array, whether the
            // one-element array, a short one kept from before or an empty one, is replaced rather
            // than merged. Any of its verses not among these hundred no longer appear in
            // qs.verses.
            qs.verses = loadedVerses;


            // Logged after the assignment, so by this message the store already holds all hundred
            // verses and only the save remains.
            Log.i( "PrinoDex", "Loading quotes state 2");


            // saveQuotes is called only on the loading path and only after qs.verses holds the
            // full array, so a store that started with 100 or more verses is never saved by this
            // loader. The call runs on the loader thread, so however long it takes, it does not
            // hold up the thread that called start.
            qs.saveQuotes(quotesContainer.getApplicationContext());
            // Last of the four progress messages. If saveQuotes throws, run ends before this line
            // and the log stops at state 2.
            Log.i( "PrinoDex", "Finished Loading quotes");

        }

        // The thread was created without a Runnable, so Thread.run has no target to call and
        // returns at once. This line is reached on both paths, after loading or when loading was
        // skipped.
        super.run();
    }
}
