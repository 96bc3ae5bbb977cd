/*
 * Holds the user-facing texts for the ad, rating and reward prompts in mutable static fields,
 * which start out in English. init reads the device's default language through getLanguage and
 * overwrites some of those fields with one language's texts. getAdAwardUnit then maps a reward
 * unit name onto the current entry of the shared cbUnitList array. Callers should run init before
 * reading any field, since nothing reloads the texts on its own.
 */
package com.belvalix.ad.other;

import android.app.Activity;

import com.cyvebex.tool.Tool;

import java.util.Locale;

public class Language {

	/**
	 * Plain public static fields, not constants, so init or any other class can overwrite them,
	 * and readers see whatever value was assigned last.
	 */
	public static String evaluateContent = "Our god,We begging to get an rating from you!T_T";
	public static String adDeclare = "Sorry, We need ads to feed our team. We are all free.";

	/**
	 * Only the "zh" branch of init replaces these three dialog labels, so every other language
	 * keeps "Yes", "No" and "Prompt".
	 */
	public static String confirm = "Yes";
	public static String cancel = "No";
	public static String prompt = "Prompt";

	/**
	 * The prefix and suffix fields carry their own leading space or none, so callers that join
	 * them with other text depend on that spacing being kept in each translation.
	 */
	public static String cbHasPrefix = "Download games available";
	public static String cbNoHasSuffix = " There are currently no advertising.";
	public static String cbAwardPrefix = "By downloading the game you get";
	/**
	 * The array is changed element by element rather than replaced, so any reference to it taken
	 * before init also shows the new names. getAdAwardUnit reads indexes 0 and 1 of it.
	 */
	public static String[] cbUnitList = { "Gold", "Diamond", "Banknote" };
	/**
	 * The text holds a %d conversion for a whole number. Formatting it with 3 gives "3 days no ad
	 * If install this app!", so each translation must keep exactly one %d.
	 */
	public static String fbReward = "%d days no ad If install this app!";

	/**
	 * The language code is matched exactly against a fixed chain of branches, and only the first
	 * match runs. Each branch assigns only some fields, and any field it skips keeps its current
	 * value. On a first call that value is the English default, but after an earlier call it is
	 * whatever that call set. For example, calling with "zh" and then "fr" leaves confirm as "确定".
	 * The context argument is not read.
	 */
	public static void init(Activity context) {

		// Locale language codes are lowercase and carry no region, so zh_CN and zh_TW both arrive
		// here as "zh" and share one branch.
		String language = getLanguage();

		// An unlisted code such as "sv" matches no branch and leaves every field as it is.
		if (language.equals("en")) {
			// English keeps the default texts
		} else if (language.equals("zh")) {
			// Logs under the "tao" tag, the same tag getLanguage uses.
			Tool.log_v("tao", "中文");
			confirm = "确定";
			cancel = "取消";
			prompt = "提示";

			cbHasPrefix = "下载游戏可获得";
			cbNoHasSuffix = " 当前没有广告。";
			cbAwardPrefix = "通过下载游戏你获得了";
			cbUnitList[0] = "金币";
			cbUnitList[1] = "钻石";
			cbUnitList[2] = "钞票";

			evaluateContent = "喜欢吗？提交一下你的宝贵意见吧！";
			adDeclare = "对不起，我们需要广告来养活我们的团队。我们是完全免费的。";
			fbReward = "%d 天没有广告如果安装这个程序！";
		} else if (language.equals("fr")) {
			cbHasPrefix = "Télécharger des jeux disponibles";
			cbNoHasSuffix = " Il n'y a actuellement aucune publicité.";
			cbAwardPrefix = "En téléchargeant le jeu, vous obtenez";
			cbUnitList[0] = "or";
			cbUnitList[1] = "diamant";
			cbUnitList[2] = "billet de banque";

			evaluateContent = "Notre Dieu, nous prie d'obtenir une cote de vous!";
			adDeclare = "Désolé, Nous avons besoin d'annonces à nourrir notre équipe. Nous sommes tous libres.";
		} else if (language.equals("it")) {
			cbHasPrefix = "Download giochi disponibili";
			cbNoHasSuffix = " Al momento non ci sono pubblicità.";
			cbAwardPrefix = "Scaricando il gioco si ottiene";
			cbUnitList[0] = "oro";
			cbUnitList[1] = "diamante";
			cbUnitList[2] = "banconota";

			evaluateContent = "Il nostro Dio, ci permetto di ottenere un punteggio da voi!";
			adDeclare = "Siamo spiacenti, Abbiamo bisogno di annunci per alimentare la nostra squadra. Siamo tutti liberi.";
			fbReward = "%d  giorni nessun annuncio se installare questa app!";
		} else if (language.equals("de")) {
			cbHasPrefix = "Download-Spiele zur Verfügung";
			cbNoHasSuffix = " Es liegen noch keine Werbung.";
			cbAwardPrefix = "Mit dem Herunterladen der Spiel erhalten Sie";
			cbUnitList[0] = "Gold";
			cbUnitList[1] = "Diamant";
			cbUnitList[2] = "Geldschein";

			evaluateContent = "Unser Gott, wir bitten um eine Bewertung zwischen Ihnen!";
			adDeclare = "Sorry, wir brauchen Anzeigen unser Team zu ernähren. Wir sind alle frei.";
		} else if (language.equals("es")) {
			cbHasPrefix = "Descargar juegos disponibles";
			cbNoHasSuffix = " En este momento hay ningún tipo de publicidad.";
			cbAwardPrefix = "Al descargar el juego usted consigue";
			cbUnitList[0] = "oro";
			cbUnitList[1] = "diamante";
			cbUnitList[2] = "Billete de banco";

			evaluateContent = "Nuestro Dios, te rogamos para obtener una calificación de usted!";
			adDeclare = "Lo sentimos, Necesitamos anuncios para alimentar a nuestro equipo. Todos somos libres.";
			fbReward = "%d  días no hay anuncios en caso de instalar esta aplicación!";
		} else if (language.equals("nl")) {
			// This branch sets no adDeclare, so the English ad notice stays in place, as it also
			// does for hu, th, hi, ms, id/in, vi and tl.
			cbHasPrefix = "Download games beschikbaar";
			cbNoHasSuffix = " Er zijn geen reclame.";
			cbAwardPrefix = "Door het downloaden van het spel krijg je";
			cbUnitList[0] = "goud";
			cbUnitList[1] = "diamant";
			cbUnitList[2] = "bankbiljet";

			evaluateContent = "Onze God, wij smeken om een rating te krijgen van u!";
			fbReward = "%d  dagen geen advertentie Als deze app te installeren!";
		} else if (language.equals("ru")) {
			cbHasPrefix = "Скачать игры, доступные";
			cbNoHasSuffix = " Там в настоящее время нет рекламы.";
			cbAwardPrefix = "Скачивая игру, вы получаете";
			cbUnitList[0] = "золото";
			cbUnitList[1] = "алмаз";
			cbUnitList[2] = "Банкнота";

			evaluateContent = "Наш Бог, мы просим, чтобы получить рейтинг от вас!";
			adDeclare = "К сожалению, мы должны объявления кормить нашу команду. Мы все свободны.";
			fbReward = "%d  дней нет объявлений Если установить это приложение!";
		} else if (language.equals("ko")) {
			cbHasPrefix = "사용 가능한 다운로드 게임";
			cbNoHasSuffix = " 어떤 광고는 현재 없습니다.";
			cbAwardPrefix = "당신이 얻을 게임을 다운로드";
			cbUnitList[0] = "금";
			cbUnitList[1] = "다이아몬드";
			cbUnitList[2] = "지폐";

			evaluateContent = "우리의 하나님, 우리는 당신 점을 얻기 위해 구걸!";
			adDeclare = "죄송합니다, 우리는 우리의 팀을 공급하기 위해 광고를해야합니다. 우리는 모두 무료입니다.";
		} else if (language.equals("ja")) {
			cbHasPrefix = "利用可能なゲームをダウンロードします。";
			cbNoHasSuffix = " 全く広告は現在ありません。";
			cbAwardPrefix = "あなたが得る、ゲームをダウンロードすることにより";
			cbUnitList[0] = "ゴールド";
			cbUnitList[1] = "ダイヤモンド";
			cbUnitList[2] = "紙幣";

			evaluateContent = "私たちの神は、私たちはあなたからの評価を得るために頼む！";
			adDeclare = "申し訳ありませんが、私たちはチームを養うために広告を必要としています。我々は、すべて無料です。";
			fbReward = "このアプリをインストールした場合%d 日なし広告！";
		} else if (language.equals("hu")) {
			cbHasPrefix = "Letölthető játékok elérhető";
			cbNoHasSuffix = " Jelenleg nincs reklám.";
			cbAwardPrefix = "Letöltésével a játék kapsz";
			cbUnitList[0] = "arany";
			cbUnitList[1] = "gyémánt";
			cbUnitList[2] = "bankjegy";

			evaluateContent = "A mi Istenünk, kérünk, hogy egy hitelminősítő tőled!";
			fbReward = "%d  napig nem ad Ha telepíti ezt az alkalmazást!";
		} else if (language.equals("pt")) {
			cbHasPrefix = "Download de jogos disponíveis";
			cbNoHasSuffix = " Atualmente nenhuma publicidade.";
			cbAwardPrefix = "Ao fazer o download do jogo você começa";
			cbUnitList[0] = "ouro";
			cbUnitList[1] = "diamante";
			cbUnitList[2] = "banknote";

			evaluateContent = "Nosso Deus, pedimos para obter uma classificação de você!";
			adDeclare = "Desculpe, Precisamos de anúncios para alimentar a nossa equipe. Nós somos todos livres.";
			fbReward = "%d  dias sem anúncios Se instalar este app!";
		} else if (language.equals("ar")) {
			cbHasPrefix = "تحميل الألعاب المتاحة";
			cbNoHasSuffix = " لا يوجد حاليا أي إعلانات.";
			cbAwardPrefix = "عن طريق تحميل اللعبة تحصل";
			cbUnitList[0] = "الذهب";
			cbUnitList[1] = "الماس";
			cbUnitList[2] = "الأوراق النقدية";

			evaluateContent = "إلهنا، ونحن التسول للحصول على تصنيف من أنت!";
			adDeclare = "آسف، نحن بحاجة الإعلانات لتغذية فريقنا. ونحن جميعا مجانا.";
			fbReward = "%d  أيام دون الإعلان إذا تثبيت هذا التطبيق!";
		} else if (language.equals("th")) {
			cbHasPrefix = "ดาวน์โหลดเกมใช้ได้";
			cbNoHasSuffix = " ขณะนี้มีการโฆษณาไม่มี";
			cbAwardPrefix = "โดยการดาวน์โหลดเกมที่คุณได้รับ";
			cbUnitList[0] = "ทอง";
			cbUnitList[1] = "เพชร";
			cbUnitList[2] = "แบงก์";

			evaluateContent = "พระเจ้าของเราเราขอให้ได้รับการจัดอันดับจากคุณ!";
			fbReward = "%d  วันไม่มีโฆษณาหากติดตั้ง app นี้!";
		} else if (language.equals("hi")) {
			cbHasPrefix = "उपलब्ध डाउनलोड खेल";
			cbNoHasSuffix = " कोई विज्ञापन नहीं है.";
			cbAwardPrefix = "आप प्राप्त कर खेल को डाउनलोड करके";
			cbUnitList[0] = "सोना";
			cbUnitList[1] = "हीरा";
			cbUnitList[2] = "नोट";

			evaluateContent = "हमारा भगवान है, हम तुम से एक रेटिंग प्राप्त करने के लिए भीख माँगती हूँ!";
		} else if (language.equals("ms")) {
			cbHasPrefix = "Muat turun permainan yang tersedia";
			cbNoHasSuffix = " Saat ini tidak ada iklan.";
			cbAwardPrefix = "Dengan memuat turun permainan yang anda dapat";
			cbUnitList[0] = "emas";
			cbUnitList[1] = "berlian";
			cbUnitList[2] = "uang kertas";

			evaluateContent = "Tuhan kami, kami mohon mendapatkan Kedudukan daripada anda!";
			fbReward = "%d  hari tiada iklan Jika memasang aplikasi ini!";
		} else if (language.equals("id") || language.equals("in")) {
			cbHasPrefix = "Download game yang tersedia";
			cbNoHasSuffix = " Tidak ada iklan saat ini.";
			cbAwardPrefix = "Dengan men-download permainan Anda mendapatkan";
			cbUnitList[0] = "emas";
			cbUnitList[1] = "berlian";
			cbUnitList[2] = "uang kertas";

			evaluateContent = "Allah kita, kami mohon untuk mendapatkan rating dari Anda!";
			fbReward = "%d  hari ada iklan Jika menginstal aplikasi ini!";
		} else if (language.equals("vi")) {
			cbHasPrefix = "Tải về trò chơi có sẵn";
			cbNoHasSuffix = " Hiện tại không có quảng cáo.";
			cbAwardPrefix = "Bằng cách tải về các trò chơi bạn nhận được";
			cbUnitList[0] = "vàng";
			cbUnitList[1] = "kim cương";
			cbUnitList[2] = "giấy bạc";

			evaluateContent = "Thiên Chúa của chúng ta, chúng ta cầu xin để có được một đánh giá từ các bạn!";
			fbReward = "%d  ngày không có quảng cáo Nếu cài đặt ứng dụng này!";
		} else if (language.equals("tl")) {
			cbHasPrefix = "I-download ang mga laro magagamit";
			cbNoHasSuffix = " Sa kasalukuyan ay walang advertising.";
			cbAwardPrefix = "Sa pag-download ng laro makakakuha ka ng";
			cbUnitList[0] = "ginto";
			cbUnitList[1] = "brilyante";
			cbUnitList[2] = "papel de bangko";

			evaluateContent = "Ang aming Diyos, humingi namin upang makakuha ng isang rating mula sa iyo!T_T";
			fbReward = "%d  days no ad Kung i-install ang app na ito!";
		}
	}

	/**
	 * Recognises a unit only by its Chinese or English default name and returns the current
	 * localized name. For example, after init with "de", "Diamond" gives "Diamant" and "金币" gives
	 * "Gold". A null unit throws a NullPointerException at the first equals call.
	 */
	public static String getAdAwardUnit(String unit) {

		// Index 0 is the fallback, so any other input, including "Banknote" or an already
		// translated name such as "Diamant", returns the gold entry.
		String aimUnit = cbUnitList[0];

		if (unit.equals("金币") || unit.equals("Gold")) {
			aimUnit = cbUnitList[0];
		} else if (unit.equals("钻石") || unit.equals("Diamond")) {
			aimUnit = cbUnitList[1];
		}

		// The result is read from cbUnitList at call time, so it reflects whichever init call ran
		// last.
		return aimUnit;
	}

	/**
	 * Returns the default locale's language code as Locale reports it; older Java maps some codes
	 * to legacy forms such as "in" for Indonesian, "iw" for Hebrew and "ji" for Yiddish, so init
	 * checks Indonesian under both codes.
	 */
	public static String getLanguage() {
		// Reads the default locale on every call rather than caching it, so a locale change made
		// by the running process is picked up on the next call, although the fields keep their
		// texts until init runs again.
		String language = Locale.getDefault().getLanguage();
		Tool.log_v("tao", "语言:" + language);
		return language;
	}

}
