package app.strings;

/**
 * Holds the game's user-visible text as one ordered table, with French wording in this copy. Each
 * entry is identified only by where it sits in the array. Nothing in the class ties an entry to a
 * name or key, so the order of the entries is the whole contract.
 */
public class StringTable {

	public static final String[] 	messages = {
			"undefined string", // undefined
			/*0 - game title*/"Jewellust", //gameTitle;
			/*1*/"Ok", // ok;
			/*2*/"Annuler", // cancel;
			/*3*/"Oui", // yes;
			/*4*/"Non", // no;
			/*5*/"Sortir", // quit
			/*6*/"Réessayer", // try again
			/*7*/"Menu", // menu
			/*8*/"Save&Exit",//saveAndExit;
			/*9*/"Quit the game?",//exit;
			/*10*/"Campaign",// campaign;
			/*11*/"Survival",// survival;
			/*12*/"empty", // empty;

/*13*/ "Autoriser le téléchargement via une connexion cellulaire? Attention, le "
+ "transfert de données sans forfait adapté peut entraîner un "
+ "dépassement de facture.", //PromptTextFirst, // Allow download using a cellular connection? Please note that retrieving data without an appropriate data plan may result in overage charges.
/*14*/ "Si vous choisissez de ne pas autoriser le téléchargement via une connexion "
+ "cellulaire, celui-ci reprendra automatiquement dès que le signal wi-fi "
+ "sera disponible.", //PromptTextSecond, // If you choose not to allow download over a cellular connection, the download will continue over a Wi-Fi connection once one becomes available.
/*15*/ "Reprendre le téléchargement", //PromptTextCancelDownload
/*16*/ "Réglages Wi-Fi", //PromptTextWiFiSettings, // Wi-Fi settings
/*17*/ "Vérification du téléchargement", //PromptVerifyText, // Verifying download
/*18*/ "Fichier XAPK validé. Tapez OK pour quitter.", //VerificationCompleteSuccess, // XAPK file validated. Tap OK to exit.
/*19*/ "Fichier XAPK invalide.", //VerificationCompleteFail, // The XAPK file is invalid.
/*20*/ "Mettre le téléchargement en pause", //PromptPauseDownload, // Pause download
/*21*/ "Reprendre le téléchargement", //PromptResumeDownload, // Resume download
/*22*/ "Annuler", //PromptCancelDownload, // Cancel
/*23*/ "Annuler la vérification", // CancelVerificationPrompt
/*24*/ "Le téléchargement des ressources est interrompu. Redémarrez l'application.", // CancelVerificationMessage
/*25*/ "Erreur de la base de données de l'installateur. Réinstallez l'application et essayez de nouveau.", //SafeDownError00
/*26*/ "Les ressources HD ont été téléchargées. Redémarrez l'application.", //SafeDownError01// HD resources download completed. Restart the application.
/*27*/ "Échec de la vérification des fichiers. Réinstallez l'application et essayez de nouveau.", //SafeDownError02// Failed verifying files. Reinstall the application and try again.
/*28*/ "Passer", //PromptSkipIntro;
/*29*/  "Sortir", //PromptQuitOnVerificationFail; quit
/*30*/  "Téléchargement des ressources", //DefaultDownloadTitle// Downloading resources
/*31*/  "Temps restant", //DefaultDownloadTime// Time remaining:
/*32*/  "%s KB/s", //DefaultDownloadSpeed// {0} kb/s
/*33*/  "...restauration système...",  //Systemrestore...
/*34*/  "Désolé, vous ne semblez pas posséder la licence pour ce jeu ou une erreur Store s'est produite. Si vous êtes sûr de l'avoir achetée, merci de réessayer plus tard.",
/*35*/  "Rechercher sur Store",
/*36*/  "L'application ne peut pas se connecter au serveur de Store. Merci de vérifier votre connexion et de réessayer.",
/*37*/  "Sortir", //>quit
/*38*/  "Réessayer", //>try again
/*39*/  "Erreur de vérification de licence. Le package est probablement corrompu.",
/*40*/  "Erreur dans l'obtention de la licence. Merci de réessayer ou de redémarrer votre mobile pour une autre tentative.",
/*41*/  "Erreur: impossible de se connecter à Store sur ce mobile!",//>failed to get license
/*42*/ "Vies", //"lives";
/*43*/ "Météores", //"meteors";
/*44*/ "Échangeurs", //"swappers";
/*45*/ "reserved", //"hammers 1x3"; hammers x3
/*46*/ "reserved", //"hammers 2x3"; hammers x5
/*47*/ "Marteaux", //"hammers";
/*48*/ "Big Bangs",//"TNT + energizer";
/*49*/ "Scarabées",//"shuffles";
/*50*/ "Sphères Arc-en-ciel",//"magic balls";
/*51*/ "reserved",//"webs1";
/*52*/ "reserved",//"webs2";//+ levels passed";
/*53*/ "Boules de Neige",//"snowballs";


"reserved",//"freeze mid";
"reserved",//"freeze big";
"reserved",//"xstone0";
"reserved",//"xstone1";
"reserved",//"xstone2";
"reserved",//"xstone3";

"reserved",//"hammers4x3";
"reserved",//"hammers5x3";
"reserved",//"bombBonus";
"reserved",//"doHammer";
"reserved",//"doTargeting";
"reserved",//"dotnt";
"reserved",
"reserved",
"reserved",
"reserved",
"reserved",
"reserved",
"reserved",



/*73*/ "Pièces", //"coins";
/*74*/ "Secondes", //"seconds";
/*75*/ "Déplacements", //"moves";
/*76*/ "", //empty string;
"Regardez la vidéo", //"watch video";
"Secondes", //"seconds1";
"Déplacements", //"moves1";
"Déplacements", //"moves2"; 
"",
			
"reserved",//"coins10";
"reserved",//"coins30";
"reserved",//"coins65";
"reserved",//"coins140";
"reserved",//"dropLives";
"reserved",//"dropLivesOne";

/*88*/ "Erreur iap:",//>iap error
/*89*/ "Erreur store iap:",//>store iap error
 "Erreur achat iap:",//>iap purchase error
  "Nous avons trouvé votre profil dans notre cloud!",//>Found Profile in cloud
  "Nous avons trouvé votre profil dans notre cloud!",//>Found Profile in cloud
 "Nous avons trouvé votre profil sauvegardé depuis un autre appareil (missions réussies: %d)! Voulez-vous le copier ou utiliser l'existant (missions réussies: %d)?",//>Found Profile in cloud and local.
  "Nous avons trouvé votre profil dans notre cloud (missions réussies: %d)! Voulez-vous le copier ou utiliser l'existant (missions réussies: %d)?",//> Found Profile in cloud and local.
  "Depuis le cloud", //Cloud
  "Existant", //Local
  "Copier", //Copy
  "Veuillez redémarrer le jeu!",//>Please restart the game!
  "Félicitations! Toutes vos vies sont restaurées, bon retour dans le jeu!",//>All lives restored, play on!
  "Vies Jewellust restaurées!",//>Jewellust Lives restored
  "Félicitations!\nVous avez : %s (%d)",//>Congratulations\nYou are recieving : %s (%d)// You will receive: %s (%d)
  "Félicitations!\nVous avez",//>Congratulations\nYou are recieving // \n You will receive
  "Veuillez attendre",//Please wait
  "Profils en cours de téléchargement: les données du serveur remplacent les données locales. Continuer?",//" Profiles are being downloaded. Loading a server profile will overwrite your local profile. Do you continue?"
  "Erreur dans la restauration du profil (%s). Vérifiez votre connexion.",//"An error occurred while restoring your profile (%s). Please check your connection."
  "Profil restauré avec succès!",// "Your profile has been successfully restored!"
  "Merci de patienter pendant le téléchargement du profil...",//"Please wait while your profile is downloading..."
  "Aucun profil n'a été trouvé sur le serveur",//"No Profile has been found on the server."
  "Restauration du profil",//Profile restore

			  "Bingo! La Roulette du Pharaon est ouverte! Jouez et gagnez de précieux prix!",//TicketsPopupTextLine1// Bingo! The Pharaoh's Wheel is open! Spin the roulette wheel and win great prizes!
			  "La Roulette du Pharaon vous attend!",//SpinPopupTextLine1// Pharaoh's Wheel awaits you!
			  "Un des Trésors est ouvert! Allez chercher votre prix!",//EncPopupTextLine1// One of the Treasures is open! Enter and try your luck!
			  "Le Trésor est ouvert",// EncPopupTextLine2// Treasure opened
			  "Bonjour, %s!\nVotre voyage commence ici.\nMystères et découvertes vous attendent!",// "Hi %s!\nHere your adventure starts. \nMysteries and discoveries await you!"
			  "Tapez sur le premier jeton, et que Râ soit avec vous!",// Tap the first tile to set the game in motion
			  "Félicitations! Vous avez le Cristal Magique.\nIl ouvre le Trésor!",// Congratulations! You have the Magical Crystal and Treasure is now unlocked!
			  "Si vous gagnez, vous obtiendrez un prix précieux. Si vous perdez, vous pourrez réessayer après 30 minutes",// Level pass will earn you a treasure prise but if you fail you would need to wait a bit 
			  "Obtenez le nombre de points indiqué avant d'être à court de déplacements",// Get specified points before the number of moves runs out 
			  "Récupérez les joyaux de la couleur indiquée",
			  "Illuminez le soleil.\nAllumez tous les rayons en faisant exploser des joyaux autour d'eux",// Get the sun rays shining by kindling tiles around them
			  "Brisez le treillis pour obtenir le trésor.\nFaites exploser des joyaux près des barres",
			  "Rassemblez tous les carreaux de mosaïque",// Restore the mosaic
			  "Rassemblez tous les carreaux de mosaïque jusqu'à la fin du temps imparti",// Collect all mosaic pieces from the board in specified number of seconds 
			  "Pour remporter la mission vous devez briser tous les blocs de granit.\nFaites exploser des joyaux près d'eux!",// To finish this level break all stone tiles
			  "Brisez toutes les plaques de quartz",// Break all tiles that look like ice
			  "Grâce au marteau vous pouvez briser tous les joyaux",
			  "Le Big Bang peur être chargé jusqu'à 3 niveaux de pouvoir",
			  "Le Scarabée récupère les joyaux et crée un Super Bonus",
			  "Vous voyez ici des sorts magiques disponibles. Ils peuvent être utilisés à tout moment",// These symbols depict magic power-ups. You can use them at any time
			  "Tapez un bouton de sort et faites glisser votre doigt sur le terrain de jeu pour lancer le Météore",// Select a magic power-up and drag it anywhere on the board  
			  "Vous pouvez utiliser le sort Échangeur pour échanger toute paire de joyaux dans une ligne ou une rangée",// Select one piece of the swapper and slide it in any direction to exchange tiles  
			  "Avec la Sphère Arc-en-Ciel vous pouvez faire exploser tous les joyaux de la même couleur",
			  "La Pierre Caméléon se transforme, devenant le joyau de la couleur la plus appropriée, ce qui vous donne un délai ou un déplacement supplémentaire. Elle peut être échangée avec tout joyau voisin",// The magic stone takes the form of the nearest gem, adding a turn or much needed move 
			  "Quand le Geleur explose, le jeu est gelé pour un temps. Pendant ce temps, vous pouvez échanger des joyaux à volonté",// The magic ice artifact provides temporary freeze and free swapping
			  "L'Enflammeur détruit tous les joyaux de la même couleur plus quatre joyaux autour de chacun d'eux",// The magic shot artifact eliminates all tiles of the chosen colour and four tiles around them 
			  "Échangez la Pierre Caméléon et la Bombe pour obtenir l'Enflammeur",// Mix the Stone and Bomb to make the Fire Artifact
			  "L'Inducteur est chargé en faisant exploser des joyaux à proximité et génère un Super Bonus",
			  "Les boosters (Marteau et autres) se rechargent au cours du jeu. Lorsqu'un booster est chargé, vous pouvez l'utiliser à nouveau",// The hammer power gauge will fill up making it available for use 
			  "Vous ne dépensez qu'un seul booster par tour. Les boosters se rechargent pendant le jeu et peuvent à nouveau être utilisés",// Only one power-up may be used within a round of play. The hammer, though, may be recharged and used again
			  "Si vous emmenez un booster dans la partie mais que vous ne l'utilisez pas pendant le tour, ce booster ne sera pas dépensé",// If you take a power-up into a level but did not use it, you will not be charged
			  "Vous ne pouvez emmener que deux boosters dans le jeu. Choisissez celui qui vous convient le mieux. Si vous ne l'utilisez pas, il restera disponible",// You may bring only two power-ups along whenever setting up for the next round. Select those you think will be most beneficial
			  "La Boule de Neige gèle le champ de jeu",// Hammer-shoot the snowball onto the board to freeze the game
			  "Appuyez sur\nla gemme Bonus\npour l'activer",// Tap the bonus to activate it
			  "Mix Bonus pour créer Super Bonus",// Mix the bonuses to create the Super Bonus
			  "_reserved_tut2",
			  "_reserved_tut3",
			  "Rassemblez 3 joyaux\npour les faire exploser\n^ff40aaff[+3 points]",// Match 3 or more items to score
			  "4 à la suite, des combinaisons\nT ou L créent un Bonus aléatoire\n^ff20ff80[+10 points]",
			  "Mettez-en 5 à la suite pour\ncréer un Super Bonus\n^ffff6080[+25 points]",
			  "Combinez différents Bonus\npour créer un Super Bonus\n^ffff6020[+15 points]",
			  "Help 5",
			  "Help 6",
			  "Help 7",
			  "Partie terminée",//>game over
			  "Les objectifs ne sont pas atteints",//>Missions not yet accomplished
			  "Le Crystal n'est pas débloqué",//>The Crystal is not unlocked yet
			  "Vous avez appuyé sur le bouton Arrêt",//"You clicked on the stop button"
			  "rejouer",//>replay
			  "suivant",//> next
			  "jouer",//>play
			  "Mission #%d",//Mission #{0}
			  "Acheter des pièces",//>buy coins
			  "Regarder",//>watch video
			  "Pas assez de pièces",//>not enough coins
			  "Les produits ne sont pas chargés",//>products are not loaded
			  "Vérifiez le réseau et réessayez plus tard.",//>please check your network and try later
			  "Vous n'avez plus de déplacements!",//>no more moves!
			  "Votre temps est épuisé!",//"your time is up"
			  "abandonner",//>give up
			  "ACHETER",//>BUY
			  "Vous êtes sur le point d'acheter",//"you are about to purchase"
			  "Votre score: %d / rang: #%d",//Your score: %d / rank: %d
			  "Vous n'avez pas encore franchi cette mission",//You have not yet passed this mission
			  "Votre score: %d",// Your score: %d
			  "Trésor",//>Treasure
			  "Si vous gagnez, vous obtiendrez un\nprix précieux. Si vous perdez, vous\npourrez réessayer après 30 minutes",//"If you win, you will get\na valuable prize. If you lose, you can try again after 30 minutes"
			  "Trésor #%d",//>treasure #%d
			  "Choisissez des boosters",//"choose power-ups"
			  "Ce Booster n'est pas encore débloqué. Franchissez plus de niveaux pour l'obtenir",//"This booster is not yet unlocked. Pass more missions to open it."
			  "restant: %02d:%02d:%02d",// Format: HH:MM:SS remaining
			  "Son",//> audio
			  "Musique",//> music
			  "Tutoriel",//> help
			  "Avertir quand des vies\nsont restaurées",//"Notify when a life is restored"
			  "Avertir sur les évènements\nconcernant le jeu",//"Notify about game events"
			  "Langue",//>language
			  "Veuillez redémarrer le jeu pour\nappliquer les réglages de langue",//"Please restart the game for the\nselected language to take effect"
			  "Êtes-vous sûr de vouloir\nsortir et perdre une vie?",//"Are you sure you want to exit?\nYou'll lose a life."
			  "Êtes-vous sûr de vouloir sortir?",//"are you sure you want to quit?"
			  "Êtes-vous sûr de vouloir\nsortir et perdre une vie?",//"Are you sure you want to exit?\nYou'll lose a life."
			  "Êtes-vous sûr de vouloir sortir?",//"are you sure you want to quit?"
			  "gagner",//>win
			  "aller à la carte",//>go to worldmap
			  "veuillez entrer votre nom",//>please type in your name
			  "renommer", //>rename
			  "Missions passed: %d",
			  "Total Score: %d",
				"Bientôt disponible",
				"Appuyez sur les plaques en pierre afin d'obtenir le Cristal Magique - la clé du Trésor",//"Press the pieces of the stone to find the Magical Crystal - the key to the Treasure"
			 "Vous avez %d déplacements pour accomplir cette mission.",//You have {0:d} moves to accomplish this mission//{0} - number
			 "Vous avez %d secondes pour accomplir cette mission." ,//You have {0:d} seconds to accomplish this mission//{0} - number
			 "Récupérez %d points.", //Collect {0:d} points//{0} - number
			  "Récupérez tous les carreaux de mosaïque.", //Collect all mosaic pieces
			  "Brisez toutes les plaques de quartz.", //Break all tiles that look like ice
			  "Brisez toutes les pierres.", //Break all stones
			  "Aidez les lotus à éclore.", //Make lotuses bloom
			  "Objectif #%d: %s", // #{0:d}: {1} - Mission objective. Example: #1: Break all stones
			  "Récupérez %d joyaux rouges.", // Collect {0:d] red tiles
			  "Récupérez %d joyaux orange.", // Collect {0:d] orange tiles
			  "Récupérez %d joyaux jaunes.", // Collect {0:d] yellow tiles
			  "Récupérez %d joyaux verts.", // Collect {0:d] green tiles
			  "Récupérez %d joyaux bleus.", // Collect {0:d] blue tiles
			  "Récupérez %d joyaux fushia.", // Collect {0:d] violet tiles
			  "Récupérez %d joyaux blancs.", // Collect {0:d] white tiles
			  "Récupérez", // ‘Collect“
			  "Vous êtes à court de vies!", // You ran out of lives!
			  "Déverrouillez le trésor!", // Unlock the treasure
			  "Faites briller\nle soleil!\nAllumez tous\nles rayons", // Kindle the sun. Light up all the rays
			  "Libérez\nle Médaillon\nHorus",
			  "déplacements", // ‘moves’
			  "Il n'y a pas encore de booster disponible.\nFranchissez plus de missions pour les obtenir", // There are no boosters available yet. Pass more missions to enlimit them
			  "RECHARGE", // ‘RELOAD’
			  "Forge de boosters",
				"Vitesse de recharge\ndu marteau +50%", // Hammer recharge speed +50%
				"Vitesse de recharge\ndu marteau x2", // Hammer recharge speed x2
				"Possibilité de recharge\ninstantanée à 50%", // Instant reload possible at 50%
				"Recharge Big Bang\nvitesse x2", // Big Bang reload speed x2
				"Niveau Big Bang\nMaximal au début",
				"Vitesse de recharge\ndu Scarabée + 25%", // Scarab reload speed +25%
				"Vitesse de recharge\ndu Scarabée + 50%", // Scarab reload speed + 50%
				"Vitesse de recharge\ndu Scarabée x2", // Scarab reload speed x2
				"Temps de gel de\nla Boule de Neige +50%", // Freeze time +50%
				"Tapez pour réinitialiser toutes les améliorations\net pour récupérer tous les médaillons",
				"Êtes-vous sûr de vouloir\nréinitialiser toutes les améliorations", // Do you really want to reset all upgrades and recover all medallions?
				"Pas assez de médaillons", // not enough medallions
				"Touchez une icône\npour voir la description", // “tap to see description”
				"Le Voyage vous plaît\u00a0?\nEnvoyez-nous un mot, ça vous\nprendra moins d'une minute", // Do you like The Journey? Would you like to rate it?
				 "J'aime ça\u00a0!",
				 "Je ne suis pas satisfait",
				 "Plus tard",
				 "Ne pas me rappeler",
				 "(désolé, les symboles\nasiatiques ne sont\npas supportées)", // sorry, Asian symbols are not supported
				"Récupérez\ndes points", // collect points
				"Voyage",
				"Perte",
				"Gagner", // game results: Victory Defeat
				"Bon", // good
				"Super!", // Great
				"Parfait!", // Perfect
				"Recharge",
				"score",
				"déplacements", // ‘moves’
				"^b0206020Touchez le haut de la fenêtre\n^b0206020pour désélectionner l'icône", // Tap top of the screen to close the power-up pop-up
				"Touchez le bouton médaillon pour ouvrir la Forge de Booster", // tap the medallion buttons to open the power-up upgrade store
				"Vous pouvez dépenser vos médaillons ici pour améliorer les boosters", // Spend your medallions here to upgrade power-ups
				"Vous avez été rejoint dans Jewellust Aventure par un ou plusieurs de vos amis\u00a0!",
				"Pas d'invitation-récompense. Parrainage non valide\u00a0!",//sharingDownwebError
				"Pas d'invitation-récompense. Vous avez déjà été invité\u00a0!",
				"Pas d'invitation-récompense. Ce profil existe déjà\u00a0!",
			 "Faites connaître Jewellust à vos amis du monde entier\u00a0!",// Invite your friends to Jewellust!
				"À chaque fois que quelqu'un installe\nle jeu grâce à votre lien (code: %s), vous obtenez\ntous deux %d pièces gratuites!",
				"Le lien de partage a été copié avec succès\u00a0!", // "Your promo link was successfully copied to the clipboard!"
				"Utilisez ce lien pour installer Jewellust Endless et obtenez des pièces gratuites\u00a0! ",
				"Code: ",
				"Erreur\u00a0: parrainage de partage inconnu. Réessayez plus tard.", //"Error: Unknown sharing sponsor. Please try again later."
				"Sélectionnez l'appli pour partager le lien",// Choose an app to share the link
				"Bienvenue à Jewellust, nous espérons que le voyage vous plaira\u00a0!",//"Welcome to Jewellust! We wish you a pleasant journey!"
				"Invitez vos amis et obtenez des pièces gratuites\u00a0!", // "Invite your friends and gain free coins"
				"Récupérez %d perles noires.", // Collect {0:d] black pearls
				"Veuillez saisir votre code promo.",
				"Erreur\u00a0: ce code a déjà été activé\u00a0!",//Error: This code has already been activated.
				"Erreur\u00a0: ce n'est pas le bon code!",//Error: Invalid code.
				"Erreur\u00a0: ce code deviendra valide plus tard.",//Error: This code will be valid later.
				"Erreur\u00a0: ce code a expiré.",//Error: Code has expired.
				"Erreur\u00a0: le nombre d'activations par ce code est dépassé.", //Error: Code has been activated the maximum number of times.
				"Votre code est accepté.",//Code accepted.
				"Pack or", // “gold pack”
				"Le jeu fait des sauvegardes de profils afin de prévenir les corruptions de données; pour cette raison, il a besoin d’accéder à la carte SD. Autoriser?", // "The game backs up the profile to prevent data corruption; for that reason, it needs to access the SD card. Allow?”
				"Erreur : l’accès au périphérique de stockage n’est pas accordé! Veuillez cocher \"STOCKAGE\" dans les permissions, puis réessayer.", //"ERROR: SD card access denied, please check \"Allow Storage\" and try again.",
				"^ffff6c00\"Jewellust Aveture\"\ndevient désormais\n^ff2daf00\"Jewellust Endless\"!\nDe nouveaux niveaux et\n^ff8b2700 100 pièces supplémentaires en cadeau!\nVeuillez installer\n^ff2daf00\"Jewellust Endless\"\npour continuer.", //""Jewellust Aveture" is becoming\n"Jewellust Endless"!\nMore levels and \n100 extra coins for free!\nPlease install "Jewellust Endless"\nto continue playing."
				"Votre profil a été sauvegardé avec succès dans votre périphérique de stockage externe : ",
				"La sauvegarde vers le périphérique de stockage externe a échoué.", //"Failed to save the profile to SD card."
				"Votre profil a été envoyé dans le cloud avec succès. Le code de restauration a été copié vers le presse-papier. Utilisez-le (Paramètres->Code Promo) si vous rencontrez des difficultés pour importer votre profil dans Jewellust Endless : ",
				"La sauvegarde dans le cloud a échoué. ",//"Failed to send the profile to the cloud"
				"Erreur : aucun périphérique de stockage externe trouvé!", // "ERROR: SD card not found or inaccessible."
				"Erreur d’ouverture de fichier : ",//"File opening error: "
				"Erreur d’écriture de fichier : ",//"File writing error: "
				"Erreur de fermeture de fichier : ",//"File closing error: "
				 "Erreur : le profil est vide! Essayez de le télécharger depuis le cloud (Paramètres->Obtenir le profil depuis le serveur).",//"ERROR: Profile file appears empty! Please use Game Settings->Import from Cloud"
				 "Erreur : aucun identifiant d’utilisateur trouvé! ",//"ERROR: User ID not found."
				 "Erreur : erreur de données de profil!",//"ERROR: Profile data error!"
				 "Sauvegarder le profil",//"SAVE PROFILE"
				 "Veuillez attendre, nous sauvegardons votre profil vers le cloud...",//TEXTLINE1 "Please wait, we are saving your profile to the cloud..."
				 "^ff2daf00\"Jewellust Endless\"\n(la version du jeu la plus récente)\na été trouvé.\nVoulez-vous lancer le jeu?",// "l"Jewellust Endless"\n(the most recent version of the game)\nhas been detected.\nDo you want to open the game?"
				 "Pas de profil trouvé! Si vous voulez importer votre profil \"Jewellust Aveture\", veuillez accorder la permission \"STOCKAGE\" à \"Jewellust Aveture\" et réessayer. Aller dans les paramètres?",
				 "Pas de profil trouvé! Si vous voulez importer votre profil \"Jewellust Aveture\", veuillez lancer Jewellust Aveture, appuyer sur \"Sauvegarder le profil\" dans \"Paramètres\" et réessayer. Voulez-vous lancer le jeu?",
				 "Pas de profil trouvé! Si vous voulez importer votre profil \"Jewellust Aveture\", veuillez accorder la permission \"STOCKAGE\" à \"Jewellust Endless\" et réessayer. Aller dans les paramètres?",
				 "Merci de vérifier votre connexion et de réessayer.",//"check your network and try again later"
				 "RÉINITIALISER",//"RESET"
				 "Quand vous réussissez des missions, vous gagnez des médaillons d'Horus. Utilisez-les pour améliorer les boosters. À tout moment, vous pouvez réinitialiser des améliorations et récupérer des médaillons pour mettre des boosters à niveau d'une manière différente",//"Passing missions rewards you with Horus medallions. Use them to improve your power-ups. You can always reset your upgrades and recover your medallions to upgrade your power-ups in a different way".
				 "Vous avez un médaillon d'Horus. Continuez et obtenez plus de médaillons afin de débloquer de nouvelles compétences\u00a0!",//"You have your first medallion. Collect more of them to unlock new skills!".
				 "^ffff6040FÉLICITATIONS!\nVous avez réussi les\nmissions initiales\u00a0!\n\nVous obtenez la récompense.",
				 "^ffff6040Bienvenue à\n^ffff6040Jewellust Endless!\n\n\nVous obtenez la récompense.",
				 "Marteau d'Or",//"Golden Hammer"
				 "Prolongateur de vie",//"Life Extender"
				 "reserved",//"100 coins"
				 "reserved",//"50 coins"
				 "reserved",//350 coins
				 "reserved",//900 coins
				 "reserved",//2500 coins
				 "Les Marteaux sont illimités\u00a0!", // "HAMMERS UNLIMITED!"
				 "Bénéficiez de 7 vies maximum\u00a0!",//Get 7 lives maximum!
				 "reserved", "reserved", "reserved", "reserved", "reserved",
				 "Vérifiez vos achats",// check your purchases, android, localized
				 "Vous avez : %s (%d)",//You have: %s (%d)
				 "You are not charged.", 
				 "Code promo",//field name for entering promo codes;
				                  
				                  
				 "Vous pouvez normalement accumuler jusqu'à 5 vies. Si vous achetez le PROLONGATEUR DE VIE, la capacité de stockage passe à 7 vies. Cet achat est lié à votre compte Store et reste disponible même après réinstallation.",
				 "",//android, GPU
				 "",//android, antialias
				 "",//android
				 "",
				 "LIBÉREZ\nL’AMULETTE\nMAGIQUE",//// tutorial: To access the magic amulet you must release it from the mechanism, food for thought.
				 "Faites exploser les joyaux dans les cellules marquées pour ouvrir ou fermer les verrous", //"Remove all the tiles in the cells to open or close the locks"
				 "L’Amulette Magique sera relâchée lorsque tous les verrous seront ouverts",//"Magical Amulet will be free only when all the locks will be open.
				 "Détruisez toutes les Broches en Or",
				 "Les Broches en Or ressemblent aux rochers mais peuvent être déplacées", //"Golden pegs appear as boulders, they can be moved but not removed"
				 "Réduction personnelle de %d%%, valable une seule fois!",//"Personal sale -{0:d}%, one purchase!" {0} - discount %
				 "Vous avez une réduction de utilisable une seule fois pour un %s valable jusqu’à la fermeture de l’application",
				 "Vous obtenez un cadeau personnel!",//"Gift code ready!" - means we prepared a personal gift for you
				 "Tous les %s ont été\ndépensés, obtenez-en plus!",
				 "Les Plaques de bronze peuvent être déplacées mais pas brisées",
				 "Le Rayon Ardent peut vaporiser les Plaques de bronze",
				 "Détruire toutes les Plaques de bronze",
				 "OR",
				 "vous obtenez aussi 7 vies",
				
				 "Acheter des sorts magiques",  //"Buy Magic power-ups" 
				 "vous obtenez aussi déplacements: +%d ", //+5 moves
				 "vous obtenez aussi +%d secondes",//+10 seconds
				 "Collecter %d pyramides", //Collect 5 pyramids
				 "Collecter %d tasses", //Collect 5 cups
				 "Collecter %d élixirs", //Collect 5 elixirs
				 "Collecter %d araignées", //Collect 5 spiders
				 "Collecter %d",  
				 "",
				 "",
				 "Les annonces disparaîtront après l'achat d'un pack de pièces d'or",
				 "",
				 "",
				 "",
				 "",
				 "", 
				 "reserved 09",
				 "reserved 10",
				 "reserved 11",  
				 "reserved 12",
				 "reserved 13",
				 "reserved 14",
				 "reserved 15",
				 "reserved 16",

				 "...merci de patienter...", //("..please wait..")
				 "^ffee0000L’identification LiveConnect a échoué.", //LiveConnect sign in Failure
				 "Afin de partager votre profile avec\ndes appareils Windows, vous devrez\nvous connecter avec votre compte LiveConnect.",//to share your profile with Windows devices you must be logged in with your LiveConnect account
				 "Envoyer sur server?", //send to server?
				 "Profils en cours de téléchargement: les données du serveur remplacent les données locales. Continuer?", // Profiles are being downloaded. Loading a server profile will overwrite your local profile. Do you continue?
				 "Si vous avez déjà joué à notre jeu, veuillez télécharger l’utilitaire de migration, le lancer et appuyer sur le bouton \"PROCESS\". Lancez ensuite le jeu et réessayez de charger votre profil depuis le serveur.", // If you are a returning player, please download the migration tool and run it by pressing the “PROCESS” button. Then run the game and try to restore your profile from the server.
				 "L’identification LiveConnect a échoué. Merci de vérifier votre connexion et de réessayer.", // LiveConnect sign in failed. Please check your connection and retry.
				 "Voulez-vous le restaurer depuis le serveur?", // Do you want to restore from server?
				 "Note: Si vous avez déjà acheté des cartes en plus (en cartes seules) pour Myth Defense, installez-les et relancez le jeu.", // Note: If you need extra cards previously bought as separate cards for Myth Defense, please install it and restart the game.
				 "Merci de patienter", // (please wait)
				 "Erreur de réseau", // Network error
				 "Erreur de réseau avec le Store", // Store network error
				 "Vous devez vous connecter\nà votre compte LiveConnect pour\nacheter des pièces.",
				 "Vous devez vous connecter à votre compte LiveConnect pour utiliser la restauration/synchronisation du profil entre les versions Windows et Windows Phone d’un jeu.", // In order to transfer, back up or restore your data to the cloud, you must sign in with your LiveConnect ID.
				 "Le jeu nécessite uniquement votre ID\nd’utilisateur, rien de plus. Afin de réessayer,\ncliquez sur LiveConnect dans le menu \"Jouer\".", // The game requires only your user ID, nothing else,\nto try again, please go to "Play" menu and click "LiveConnect".
				 "L’identification LiveConnect a échoué",

				 "Profil non trouvé. Si vous êtes sûr qu’il existe, désactivez et activez les boutons \"Documents et données\" ainsi que le mode \"Avion\" dans Réglages->iCloud, et essayez encore après deux minutes.", //// iOS50AutobackupWarning Profile not found on iCloud. If you are sure it is there, please turn on Airplane mode and turn off\nDocuments&Data buttons in Settings->iCloud, then turn them back on and try again in a couple of minutes. 
				 "Vous devez vous identifier sur votre compte iCloud et activer \"Documents et données\" pour utiliser la restauration/synchronisation du profil (Réglages->iCloud).", ////  iOS50AutobackupWarningAlt
				 "Vous devez vous identifier sur votre compte\niCloud et activer \"Documents et données\"\npour\nacheter des pièces (Réglages->iCloud).",
				 "Not allowed on jailbroken device.",
				 "Purchased products check complete.", // <check mark> Products check complete.
				 "L’identification iCloud a échoué.",  // Multiline — iCloud sign in failed.
				 "", //empty string
				 "regarder la vidéo et jouer à la roulette",
				 "Voulez-vous regarder la vidéo et avoir une vie?", 
				 "Voulez-vous regarder la vidéo et avoir un ticket?",
				 "ALLER!",																					//"GO!";
				 "%02d:%02d",
				 "Veuillez saisir votre code de invitation",//"Please enter your referral code"
				 "Code de invitation",  
				 "Petit coffre surprise",
				 "Coffre moyenne surprise",//"Medium Surprise Chest"
				 "Grand coffre surprise",
				 "Comprend un de ces jeux de %d", // "Bundle: one of this bundles %d",
				 "Achat : ",
				 "Prix habituel : ", // "regular price: "
				 "Un coffre surprise est une belle opportunité pour les amoureux du risque! La récompense qu'il contient peut être trois fois plus chère ou deux fois moins chère que le prix d'un coffree.", //// "Surprise Chest gives you a great chance for risk-lovers! You can get a prize worth  three times more or two times less than you pay." 
				 "Niveaux franchis : ",
				 "Score total : ",
				 "Parties jouées : ",
				 "Nom : ",
				 "Récompenses",//sheet title for Rewards 
				 "vous n'avez pas de récompense", //"you have no rewards here yet"
				 "Prêt pour l'aventure? Tous les tickets sont restaurés, revenez jouer!",
				 "Jewellust : tickets restaurés!",
				 "Dangereux Voyage", 
				 "Pour jouer à Dangereux Voyage, il vous faut au moins un ticket.",
				 "Lorsque vous perdez, vous revenez au début!",// Start from the beginning when you fail a level
				 "Bonne chance!",
				 "Commencez",//"launch";
				 "Continuez", //"resume";
				 "Vous avez utilisé tous les tickets!",//"You have run out of tickets"
				 "Carte aux Trésors", 
				 "Chargez les provisions",//"Load your supplies" 
				 "Munitions",
				 "Bon vent!", 
				 "Aux armes!", 
				 "Attendez : %02d:%02d:%02d",// HH:MM:SS
				 "Nous avons trouvé des fragments d'une vieille carte aux trésors, capitaine! Il vous faut les assembler pour commencer notre aventure! ",
 				 "Bravo, capitaine! Nous savons maintenant comment trouver les trésors.",
 				 "Il nous faut maintenant équiper le navire. Rassemblons d'abord des provisions.",
 				 "Dans ces mers cruelles, impossible de se passer d'armes. Recueillez des sacs de poudre pour fabriquer des bombes pour nos canons.",
 				 "En route, capitaine! Il nous faut plus de vent pour parvenir à l'Île aux Trésors.",
 				 "Caramba, capitaine! Le bateau pirate protège les trésors! Aux armes!",
 				 "Faites exploser des joyaux autour de l'armurerie pour faire apparaître des bombes sur le terrain. Alignez trois bombes pour attaquer l'ennemi.",
 				 "Excellent, capitaine!",
 				 "Incroyable, capitaine! Vous êtes déjà une légende des ports des Caraïbes!",
 				 "Vous êtes le plus brave et indestructible des capitaines! Gloire au capitaine %s!",
 				 "Bravo! Vous recevez l'Ordre d'Argent du Mérite Maritime pour la réussite de l'expédition!",
 				 "Bravo! Vous recevez l'Ordre d'Or du Mérite Maritime pour la réussite de l'expédition!",
 				 "Bravo! Vous recevez la plus haute récompense : l'Ordre de Diamant du Mérite Maritime pour une glorieuse victoire!", 
 				 "Après avoir remporté l'aventure, vous bénéficiez temporairement d'un pouvoir unique appelé \"Power Shot\" : le bonus \"Shooter\" contient deux fois plus de balles !",
 				 "Quand vous repassez l'aventure, vous obtenez plus de récompenses d'honneur.",
 				 "Avec %d victoires sur les pirates, vous obtenez l'Ordre d'Or du Mérite Maritime. Le \"Power Shot\" est actif pendant %d heures.",
 				 "Avec %d victoires sur les pirates, vous obtenez l'Ordre de Diamant du Mérite Maritime. Le \"Power Shot\" est actif pendant %d heures.",
 				 "Le \"Power Shot\" est actif pendant %d heures après votre victoire sur les pirates.",
 				 "Le \"Power Shot\" expire dans une heure !",
 				 "Le \"Power Shot\" expire",
 				 "Félicitations !\nVous avez vaincu les pirates !",
 				 "Le pouvoir \"Power Shoot\" est actif : le bonus \"Shooter\" contient deux fois plus de balles.",
 				 "Le \"Power Shot\" est actif pendant %d heures.", 
 				 "Il expire après :", 
 				 "%02d:%02d:%02d", //// HH:MM:SS  
 				 "Appuyez sur le bouton pour voir les détails de votre profil.",
 				 
 				 "Souvenez-vous que vous pouvez échanger une assiette d'argent contre tout autre joyau sur le champ de jeu (sauf des carreaux de mosaïque)",//Remember that you can exchange the plate of silver for any other ruby on the board (except mosaic pieces)
             	 "Pour libérer le cristal de mosaïque, faites exploser les joyaux voisins de la même couleur",//To release the mosaic crystal, destroy the same color rubies adjacent to it
 				 "En jouant à des aventures, vous pouvez remporter des Récompenses uniques pour votre collection, ainsi que de précieux prix!",//By playing the adventure, you could receive unique Rewards to your collection and valuable prizes
                 "Lorsque vous perdez, vous revenez au début!",//Start from the beginning when you fail a level
            	 "Choisissez un sort magique ou un booster",//Choose a magic spell or booster		
            	 "La vidéo ne sont pas chargés, merci de réessayer plus tard.",//Video is not loaded, please try again later.
             	 "Brisez des joyaux autour des grottes de cristal pour créer des joyaux rouges",
             	 "Détruisez des joyaux autour des glaçons pour les briser",//Destroy the rubies around the ice cubes to break them 
            	 "Collectez %d pommes de pin", //Collect 100 pine cones
            	 "Offre spéciale", //Special offer
            	 "Offre spéciale", //Special offer
            	 "Vous avez :", //You have::
            	 "Vérifiez le réseau et réessayez plus tard (Paramètres->Vérifiez vos achats).", //Check connection and try again later.
             	 "INSTALLATION", // “install”
            	 "%d pièces par jour %d jours", // "{0} coins for {1} days".
            	 "Vous obtenez une récompense\npour l’installation de\n%s", //"You will get a reward for installing\n{0}" (name of the game) First one
             	 "Vous obtenez une récompense\nquotidienne pour l’installation de\n%s.\nIl reste : %d jours.", //"You will get a daily reward\nfor installing {0}.\nDays remaining: {1}"
             	 "Halloween !",
            	 "Essayez notre nouveau\njeu de type \"regroupement\npar trois\" et obtenez", //Try our new fast match-three game	
            	 "Installez et lancez le jeu.\nLa prochaine fois que vous lancerez\n\"Jewellust Endless\", vous recevrez des pièces. (Pour\nobtenir la récompense, ne désinstallez pas le jeu.)",  //"Install the game and launch it.\nNext time you launch the Jewellust Endless,\nyou will receive the coins.\nTo get the reward, leave the game installed.",
            	 "Bravo ! Votre récompense",//"Well done! Your reward"
            	 "Si ce jeu amusant vous plaît,\nvous pouvez acquérir\nla version complète\nau prix le plus\nbas et obtenir la récompense",
            	 "Myth Defense est de retour!\nRééquilibre la lumière\net les ténèbres!",// Myth Defense is back!
            	 "Un jeu de défense\nde tour HD dans l’univers\nde l’heroic fantasy!",
            	 "Travel through 40 castles and\ndefend your country from\ncreatures of the Mech Lord!",
            	 "Essayez notre nouveau\njeu de type\n\"regroupement par trois\"!",
            	 "Essayez notre nouveau\njeu de type\n\"regroupement par trois\"!",
				 "Noël!", // I 1 Christmas
				 "Chaos de Bonbons", // I 2 Sweet Chaos
			 	 "Magie de Noël", // I 3 Christmas Magic
			 	 "Brisez la glace !", // I 4 Break the Ice!
			 	 "Encore la magie !", // I 5 Christmas Magic Again!
			 	 "Arbre merveilleux", // I 6 Wonderful Tree
			 	 "Cadeaux de Noël", //I 7 Holidays' Presents
			 	 "Qui veut une glace ?", // I 8 Frozen delights
			     "Après avoir remporté l’aventure, vous obtenez temporairement le pouvoir unique \"Power Freeze\" : un joyau comportant le bonus \"Freezer\" éparpille des joyaux du même type sur le champ de jeu avant de le geler !",
			     "Si vous remportez encore l’aventure, vous obtiendrez d’autres récompenses honorables :", // If you win the adventure again, you will also get other Honors:
			     "Vous obtenez l’Ordre d’Argent du Mérite Hivernal pour %d fêtes. Le \"Power Freeze\" est actif pendant %d heures.", // On %d -st holidays you will be marked with the Order of Silver. During the holidays the Freezing Shot\n will be active for %d hours.
			     "Vous obtenez l’Ordre d’Or du Mérite Hivernal pour %d fêtes. Le \"Power Freeze\" est actif pendant %d heures.",//  On %d-th holidays you will be marked with the Order of Gold. During the holidays the Freezing Shot\n will be active for %d hours.
			     "Le \"Power Freeze\" est actif pendant %d heures après le début de la fête.", // "Freezing Shot available for the next %d hours
			     "Le \"Power Freeze\" expire dans une heure.",// "Freezing Shot will be available for no more than one hour.
			     "Le \"Power Freeze\" expire", // "Freezing Shot is available for limited time only."
			     "Houra !\nVous avez sauvé la fête !", // "Hurrah! You saved the holidays!"
			     "Le pouvoir \"Power Freeze\" est actif : un joyau comportant le bonus \"Freezer\" éparpille des joyaux du même type sur le champ de jeu avant de le geler !",
			     "Le \"Power Freeze\" est actif pendant %d heures.", // "Freezing spell is active for {0} hours"
			     "Il expire après :", // "It will end after:"
			     "Bienvenue à la nouvelle aventure ! Aidez-nous à organiser une fête de Noël, ce sera super amusant !", // "Welcome to the new Adventure! Let’s celebrate Christmas, it will be fun!"
			     "Fête de Noël", // "Christmas holidays"
			     "Pour jouer à Fête de Noël, il vous faut au moins un ticket.",
			     "Wouah ! Toutes ces décorations de Noël !", // "Woo-hoo! Look at all this Christmas decorations!"

			     "Oh non ! Stupide Bonhomme de Neige, il a éparpillé tous les bonbons !", // "Oh no! Stupid snowman has scattered all the candies!"
			     "Aidez-moi à les rassembler tous.", //  "Come on, help me collect all of them!"
			     "Quelle pagaille, les cartes postales sont déchirées !", // "What a mess! Postcards are torn."
			     "Pas de souci, la Magie de Noël nous aidera à les recoller !", // "They’re safe, cause Christmas Spell will help us glue them back together!"
			     "Il nous faut ces belles pommes de pin pour notre arbre de Noël. Faites exploser des joyaux près d’elles pour briser la glace !",
			     "Des morceaux de cartes postales sont pris dans la glace ! La Cloche nous aidera, mais il faut la charger.", // "Pieces of postcard are frozen in the ice. Let’s get them back with Snow-Bell but we can’t use it without gaining its the energy."
			     "Décorons notre arbre de Noël !", // "Let’s decorate our Christmas tree"
			     "Il est temps d’ouvrir nos cadeaux !", // "It is time to open the presents!"
			     "Merci, personne ne m’avait donné de cadeaux ! Désolé de m’être si mal comporté… À partir de maintenant, je vais vous aider.", // "Thanks, nobody gave me any holidays’ presents! I am sorry for what I’ve done… From now on I will help you."
			     "Rassemblez des stalactites pour moi et je gèlerai le champ de jeu.", // "Collect all the stalactites so that I can freeze the whole board."
			     "Super ! Quel est le principal ingrédient d’une fête ? Une glace ! Il faut beaucoup de glaces pour la fête !", // "Great! What is the main ingredient of the feast? Ice cream! There should be a lot of ice cream!"
			     "Sympa ! Vous avez réussi à organiser une fête de Noël et vous recevez l’Ordre de Bronze du Mérite Hivernal !", // "Cool! You have managed to organize the Christmas holidays and will receive the Order of Bronze."
				 "Excellent ! Vous adorez les fêtes et vous recevez l’Ordre d’Argent du Mérite Hivernal !", // "Excellent! You love holidays and will receive the Order of Silver."
				 "Wouah ! Vous êtes un vrai spécialiste des fêtes ! Vous recevez la récompense la plus élevée - l’Ordre d’Or du Mérite Hivernal !", // "Woo-hoo! You truly are a holiday specialist! You will receive the highest prize - the Order of the Gold."
				 "Si vous perdez, vous retournez au niveau précédent.", // Back to the previous level in case of failure.
				 "Si vous perdez, vous reculez de deux niveaux.", // move 2 levels back in case of failure
				 "Livraison rapide", // VT 1 Fast delivery
				 "Décorations pour la Boutique", // VT 2 Decors for the shop
				 "Valentin", // VT 3 Valentine
				 "Chef pâtissier", // VT 4 The chief pastry chef
				 "Entrez, c’est ouvert !", // VT 5 Come in, it’s open
				 "Après avoir remporté l’aventure, vous obtenez temporairement le pouvoir unique \" Power life \" : la capacité de stockage de vie est augmentée de +1.",
				 "Si vous remportez encore l’aventure, vous obtiendrez d’autres récompenses honorables :", // You pass the adventure again and get Honors:
				 "Vous obtenez l’Ordre d’Argent pour %d aventures. Le \" Power Life \" est actif pendant %d heures.", // "You are awarded the Order of Silver. For +maximum, for +N hours.
				 "Vous obtenez l’Ordre d’Or pour %d aventures. Le \" Power Life \" est actif pendant %d heures.", // "You are awarded the Order of Gold. For +maximum, for +N hours.
				 "Le \" Power Life \" est actif pendant %d heures après avoir remporté l’aventure.",
				 "Le \" Power Life \" expire dans une heure.",
				 "Le \" Power Life \" expire.",
				 "Joyeuse Saint Valentin !", // "Happy Valentines’s Day!"
				 "Le pouvoir \" Power Life \" est actif : la capacité de stockage de vie est augmentée de +1.",
				 "Le \" Power Life \" est actif pendant %d heures.",
				 "Il expire après : ", // "Bonus will be active for {0}:"
				 "Il fait froid dehors, mais un jour de fête plein de chaleur approche. Et qui dit \" jour de fête \" dit \" cadeaux \" ! Aidez-nous à préparer notre Boutique de Cadeaux pour la Saint Valentin !", // "Frosty is the weather outside, but a warm celebration is coming soon. And “celebration” is synonymous with “presents”. Help us make new holidays shops for the Valentines’s Day "
				 "Saint Valentin", // Titulo Tutorial, “Valentines’s Day”
				 "Pour jouer à la Boutique de Cadeaux, il vous faut au moins un ticket.",
				 "Il nous faudra de nombreuses choses et tout devra être livré à temps !",
				 "OK, allons décorer notre boutique et répandre l’esprit de la fête ! ", // "OK, let’s go ahead and get to decorating, and spread holiday cheer to the neighborhood!"
				 "Chacun doit avoir sa carte de Saint Valentin. On a du pain sur la planche !", // "Everyone must receive a valentine. We’ve got our work cut out for us!"
				 "La préparation du chocolat et des cupcakes, c’est du sérieux !", // "Making all that chocolate and all those cupcakes is serious business!"
				 "Et maintenant, le grand jour est enfin arrivé. Notre boutique est sur le point d’ouvrir !", // "And now the big day is finally here. Our shop is about to open for business!"
				 "Faites exploser des joyaux autour de la pancarte \" Fermé \" pour ouvrir la boutique !", // "If you break jewels around the \"Closed\" sign, the door to our little shop will open!"
				 "Bon travail ! Notre boutique va faire le bonheur de beaucoup de monde ! Vous recevez l’Ordre de Bronze !", // "Well done! With your help we were able to make a lot of people happy. You are given the Order of Bronze!"
				 "Génial ! Plus vous avez de boutiques, plus les gens sont heureux ! Ne vous arrêtez pas ! Vous recevez l’Ordre d’Argent !", // "Great! The more shops of this kind you have built – the happier people are! And you’ve built quite a few indeed. You will receive the Order of Silver."
				 "Wouah ! Vous êtes un directeur doué ! Un réseau entier de boutiques, tout le monde aura son cadeau ! Vous recevez la plus haute distinction — l’Ordre d’Or !",
				 "Si vous perdez, vous retournez au début !", //  "Back to the beginning in case of failure."
				 "Magasin de Cadeaux", // Valentine Shop
				 "^ffff6040Bienvenue à\n^ffff6040Jewellust Platinum!\n\n\nVous obtenez la récompense.", // Welcome to Jewellust Platinum.
				 "Fatigué d'attendre ?\nEnvie de jouer encore ?",
				 "Installer Jewellust Platinum!",
				 "Vies illimitées", // unlimited lives
				 "150 pièces gratuites", // 150 free coins
				 "Pas de publicités agaçantes", // No annoying ads
				 "^ff2daf00\"Jewellust Platinum\"\n(la version du jeu la plus récente)\na été trouvé.\nVoulez-vous lancer le jeu?", // "Jewellust Platinum (most recent version of the game) is detected. Would you like to run the game?"
				 "Pas de vie utilisée !",
				 "Pas de profil trouvé! Si vous voulez importer votre profil \"Jewellust Endless\", veuillez accorder la permission \"STOCKAGE\" à \"Jewellust Endless\" et réessayer. Aller dans les paramètres?", // "Profile not found. If you are a player of Jewellust Endless, grant it access to external storage and try again. Proceed to the permission page?"
			     "Pas de profil trouvé! Si vous voulez importer votre profil \"Jewellust Endless\", veuillez lancer Jewellust Endless, appuyer sur \"Sauvegarder le profil\" dans \"Paramètres\" et réessayer. Voulez-vous lancer le jeu?",
			     "Pas de profil trouvé! Si vous voulez importer votre profil \"Jewellust Endless\", veuillez accorder la permission \"STOCKAGE\" à \"Jewellust Platinum\" et réessayer. Aller dans les paramètres?",
				  "Votre profil a été envoyé dans le cloud avec succès. Le code de restauration a été copié vers le presse-papier. Utilisez-le (Paramètres->Code Promo) si vous rencontrez des difficultés pour importer votre profil dans Jewellust Platinum : ",
				"Livraison rapide", // VT 1 Fast delivery
				"Décorations pour la Boutique", // VT 2 Decors for the shop
				"Valentin", // VT 3 Valentine
				"Chef pâtissier", // VT 4 The chief pastry chef
				"Entrez, c’est ouvert !", // VT 5 Come in, it’s open
				"Après avoir remporté l’aventure, vous obtenez temporairement le pouvoir unique, \" Turbo Spin \": au cours des %d heure(s) suivante(s), la roulette sera rechargée toutes les %d heure(s) (au lieu de 24 h)",
				"Si vous remportez encore l’aventure, vous obtiendrez d’autres récompenses honorables :",
				"Vous obtenez l’Ordre d’Argent pour %d aventures. La roulette sera rechargée toutes les %d heure(s).",
				"Vous obtenez l’Ordre d’Or pour %d aventures. La roulette sera rechargée toutes les %d heure(s).",
				"Le \" Turbo Spin \" est actif pendant %d heures après avoir remporté l’aventure.",
				"Le \" Turbo Spin \" expire dans une heure.",
				"Le \" Turbo Spin \" expire.",
				"Joyeuse Saint Valentin !",
				"Le pouvoir \" Turbo Spin \" est actif : la roulette sera rechargée toutes les %d heure(s).",
				"Le \" Turbo Spin \" est actif pendant %d heures.",
				"Il expire après : ",//"Remaining time: "
				"Il fait froid dehors, mais un jour de fête plein de chaleur approche. Et qui dit \" jour de fête \" dit \" cadeaux \" ! Aidez-nous à préparer notre Boutique de Cadeaux pour la Saint Valentin !",//"Frosty is the weather outside, but a warm celebration is coming soon. And “celebration” is synonymous with “presents”. Help us make new holidays shops for the Valentines’s Day "
				"Saint Valentin",//"Valentines’s Day"
				"Pour jouer à la Boutique de Cadeaux, il vous faut au moins un ticket.",
				"Il nous faudra de nombreuses choses et tout devra être livré à temps !",
				"OK, allons décorer notre boutique et répandre l’esprit de la fête ! ",//"OK, let’s go ahead and get to decorating, and spread holiday cheer to the neighborhood!"
				"Chacun doit avoir sa carte de Saint Valentin. On a du pain sur la planche !",//"Everyone must receive a valentine. We’ve got our work cut out for us!"
				"La préparation du chocolat et des cupcakes, c’est du sérieux !",//"Making all that chocolate and all those cupcakes is serious business!"
				"Et maintenant, le grand jour est enfin arrivé. Notre boutique est sur le point d’ouvrir !",//"And now the big day is finally here. Our shop is about to open for business!"
				"Faites exploser des joyaux autour de la pancarte \" Fermé \" pour ouvrir la boutique !",//"If you break jewels around the \"Closed\" sign, the door to our little shop will open!"
				"Bon travail ! Notre boutique va faire le bonheur de beaucoup de monde ! Vous recevez l’Ordre de Bronze !",//"Well done! With your help we were able to make a lot of people happy. You are given the Order of Bronze!"
				"Génial ! Plus vous avez de boutiques, plus les gens sont heureux ! Ne vous arrêtez pas ! Vous recevez l’Ordre d’Argent !",//"Great! The more shops of this kind you have built – the happier people are! And you’ve built quite a few indeed. You will receive the Order of Silver."
				"Wouah ! Vous êtes un directeur doué ! Un réseau entier de boutiques, tout le monde aura son cadeau ! Vous recevez la plus haute distinction — l’Ordre d’Or !",
				"Si vous perdez, vous retournez au début !",//"Back to the beginning in case of failure."
				"Magasin de Cadeaux",//"Valentine Shop"
				"NOËL JOYAUX", // Christmas gems
				"Pour éviter toute perte de données, veuillez spécifier un dossier de mémoire externe pour les sauvegardes. Sinon, votre profil de jeu peut être perdu après la réinstallation.",
				"Activer les sauvegardes", 
				"Remarque: les versions précédentes utilisaient le chemin: 'sdcard:/ExampleStudio/saves/JewellustJourney'", //Note that older versions of the game have auto-saved to a different path
				"Le profil utilisateur local est introuvable. Veuillez spécifier le dossier de sauvegarde externe pour le rechercher.", //Local user profile file has not been found. Please specify the SD-card backup path.
				"Nous ne trouvons pas votre profil dans le dossier de sauvegarde externe 'sdcard:/%s'. Voulez-vous spécifier un autre emplacement?", //We can't find your profile in the SD-card directory 'sdcard: /% s folder'. Do you want to specify another path ?
				 "Cet emplacement n'est pas accessible, veuillez en essayer un autre!", // The path you have entered cannot be accessed, please specify another path!
				 "Veuillez noter que les sauvegardes sur carte SD peuvent empêcher la perte de données après la réinstallation ou les mises à jour de l'application. Vous pouvez activer la sauvegarde plus tard dans les paramètres du jeu (bouton de la roue).", // Please note that SD card backups prevent data loss during app reinstallations and updates. You may also enable a backup later in the Settings Wheel.	
				 "Essayez de recharger le profil à partir de la mémoire externe? Si vous répondez 'Non', le profil sur la carte SD sera écrasé!",
				 "Verification de l'age",   ///age validation
				 "Cher utilisateur, nous nous soucions de votre vie privée et de votre expérience dans nos jeux. Veuillez indiquer votre année de naissance afin d'accéder aux services Google et aux annonces personnalisées.",//"Dear user, we care about your privacy and gaming experience. In order to comply with Google policies and deliver personalized ads, please specify your year of birth in the following age validation dialog:"
				 "Spécifier", //"Specify" – shown on default button
				 "Le jeu se souviendra de votre âge jusqu'à ce que vous le désinstalliez.",  //"The game will remember your age until you (or Google Play store) uninstall it."
				 "Veuillez saisir votre année de naissance !", //"Please specify your year of birth"
				 "Joueur" //Anonymous Player
    };
    
}
