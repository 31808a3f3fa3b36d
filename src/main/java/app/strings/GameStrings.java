/*
 * Holds one fixed table of English user-interface text that other code looks up by numeric
 * position. The comment after each entry records the index it is meant to sit at. Gaps are kept
 * filled with placeholder entries such as "_reserved", "reserved 09" and the empty string, so that
 * every entry after them stays at the same index. Some entries contain printf-style placeholders
 * such as %d, %s and %02d, and some contain caret-prefixed hex runs inside the text, so code that
 * displays an entry must treat it as a template rather than as plain text.
 */
package app.strings;

/**
 * Has no constructor, methods or instance state; its only member is the static table below, so it
 * is used through the class name and there is nothing to set up or call first.
 */
public class GameStrings {

    /**
     * Entries are found by position, so inserting or deleting an entry shifts the index of every
     * later entry. For example, removing the single "" at 82 would move "Iap error:" from 89 to
     * 88, and any caller still asking for 89 would get "Iap store error:" instead. To retire text,
     * overwrite it in place, as the "_reserved" runs do. Identical text may sit at several
     * indices, such as "Cancel" at 3 and 23, or the repeated Gift Store block from 558, and each
     * copy still counts as its own slot. The final modifier fixes only the array reference; its
     * elements can still be reassigned. Entries joined with + and '"' become one compile-time
     * constant containing literal double quotes.
     */
    public final static String strings[] = {
            "_undefined string", //0 - for empty string table
            "Jewellust",
            "Ok",//2
            "Cancel",
            "Yes",
            "No",
            "Exit",//6
            "Retry",
            "_Menu",
            "_Save&Exit",
            "_Quit the game?",
            "_Campaign",
            "_Survival",
            "_empty", //13

            "Would you like to enable downloading over cellular connections? Depending on your data plan, this may cost you money.", //14
            "If you choose not to enable downloading over cellular connections, downloading will automatically resume when wi-fi is available.",
            "Resume download",
            "Wi-Fi settings",//17

            "Verifying Download",//18
            "XAPK File Validation Complete. Select OK to exit.",
            "XAPK File Validation Failed.",
            "Pause Download", //21
            "Resume download",
            "Cancel",
            "Cancel Verification",
            "Resource download is interrupted. It will continue next time you launch the game.",
            "Installer database error. Please reinstall the application and try again.", //26
            "Resources were downloaded ok, please restart the app.",
            "File check fails. Please reinstall the application and try again.", //28
            "Skip",
            "Exit",
            "Downloading resources",
            "Time remaining",
            "%s KB/s",
            "...restoring...", //34

            "Sorry, but it seems that you are not licensed to use this game\nor some Store error has occurred. If you are sure you've\npurchased it, please retry later.",//35
            "Find in Store",
            "Application can't connect to Store server.\nPlease check network settings and try again.",//37
            "Exit",
            "Retry",
            "License check error. Possibly corrupt package.",
            "Exception while obtaining a license. Please\ntry one more time or restart phone and check again.",//41
            "Error: can't bind to Store service on this device!", //42

            "Lives", "Meteors", "Exchangers", //43 - icons and descriptions
            "_reserved", "_reserved", "Hammers", "Big Bangs", "Scarabs", "Rainbow Spheres", "_reserved", "_reserved", "Snowballs",
            "_reserved", "_reserved", "_reserved", "_reserved", "_reserved", "_reserved", "_reserved", "_reserved", "_reserved",
            "_reserved", "_reserved", "_reserved", "_reserved", "_reserved", "_reserved", "_reserved", "_reserved", "_reserved", "_reserved",
            "Coins", "Seconds", "Moves", "", //4 Buy buttons (refill lives,,,book boost)

            "Watch video", //78
            "Seconds",
            "Moves",
            "Moves", //81

            "", //82

            "_reserved", //its translations are not exists anymore but indexes are kept
            "_reserved",
            "_reserved",
            "_reserved",
            "_reserved",
            "_reserved",

            //service strings:
            "Iap error:", //89
            "Iap store error:",
            "Iap purchase error:",

            //events:
            "Your profile has been successfully updated!",
            "Your profile has been successfully corrected!",
            "We have found your profile (missions passed: %d) saved from another device! Do you want to copy it or use existing (missions passed: %d)?",
            "We have found your profile in our cloud (missions passed: %d)! Copy it or use existing (missions passed: %d)?",//95
            "From cloud",
            "Existing",
            "Copy",
            "Please restart the game!",
            "Congratulations! All your lives are restored, welcome back to game!",
            "Jewellust lives restored!",
            "Congratulations!\nYou get: %s (%d)",//102
            "Congratulations!\nYou get",

            "Please wait", //104
            "Downloading profiles: data from server will completely replace your local data. Continue?",
            "Profile restore error (%s). Check your network settings.",
            "Profile was restored successfully!",
            "Please wait while downloading the profile...",
            "No profile is found on the server",
            "Get profile from server",

            "Bingo! Pharaoh's Roulette is waiting for you! Play and win valuable prizes!", //111
            "Pharaoh's Roulette is waiting for you!",
            "One of Treasure Troves is open! Go on and get the prize!",
            "The Treasure Trove is open",

            //ticket presentation
            "Hello, %s!\nHere our journey begins.\nMysteries and discoveries\nare waiting for you!",//115
            "Tap on the first chip and may\nthe favor of Ra be upon you!",
            "Congratulations! You get\nthe Magic Crystal.\nIt opens the Treasure Trove!",
            "If you win,\nyou'll get a valuable prize.\nIf you lose, you can retry\nonly after 30 minutes.",

            //tutorials
            "Get the specified amount of score\npoints before your moves run out", //119
            "Collect gems\nof specified color",//120
            "Light up the sun.\nTurn on all the rays by\nbursting gems around them",//121
            "Break the lattice to\nget the treasure.\nBurst gems near the bars",//122
            "Gather all mosaic tiles",//123
            "Gather all mosaic tiles\nuntil the time runs out",
            "To win the mission you must\nbreak all the granite blocks.\nBurst gems near them!",
            "Break all quartz plates",
            "With the Hammer you can\nbreak any gem",//127
            "The Big Bang can be charged\nup to 3 power levels",
            "The Scarab collects gems and\ncreates a Super Bonus",
            "You can see available\nmagic spells here.\nThey can be used\nanytime",
            "Tap a spell button and slide\nyou finger over the playing field\nto throw the Meteor",//131
            "You can use the Exchanger spell\nto swap any couple of gems within\na line or a row",
            "With the Rainbow Sphere\nyou can burst all the gems\nof the same color",

            "The Chameleon Stone turns into\nthe gem of the most suitable color\nand gives extra time or additional move.\nIt can be swapped with any neighbor", //134
            "When the Freezer is burst, the game freezes for some time. During this time, you can swap gems freely", //135
            "Igniter destroys all gems of\nthe same color plus four gems\naround each of them",
            "Swap the Chameleon Stone and the\nBomb to get the Igniter", //137
            "Inductor is being charged\nby bursting gems nearby and\ngenerates a Super Bonus", //138

            "Boosters (Hammer and others) are being charged during the game. Once booster is charged, you can use it", //139
            "You spend only one booster per round. Boosters are being recharged during play and can be used again and again.", //140
            "If you do not use the booster during the game round, it won't be spent at all", //141
            "Only two boosters can be\ntaken into the game.\nChoose the most suitable for you. If you do not use it,\nthe booster won't be spent",//142
            "Snowball freezes the game field",
            "Press the Bonus gem\nto activate it",
            "Mix different Bonuses to create Super Bonus", //145

            "_reserved_tut2", //146
            "_reserved_tut3", //147

            "Put 3 gems together\nto burst them\n^ff40aaff[+3 score points]",
            "4 in a row, T or L combinations\ncreate a random Bonus\n^ff20ff80[+10 score points]",
            "Put 5 in a row to create\nSuper Bonus\n^ffff6080[+25 score points]",
            "Combine different Bonuses\nto create a Super Bonus\n^ffff6020[+15 score points]",

            "_Help 5", "_Help 6", "_Help 7",

            //for popups
            "Game over",//155
            "Goals are not achieved",
            "The Crystal is not unlocked",
            "You have pressed Quit button",
            "replay",//159
            "next",
            "play",
            "Mission #%d",//162

            "Buy coins",
            "Watch",
            "Not enough coins.", //165
            "Products are not loaded.",
            "Check network and try again later",
            "You are out of moves!",
            "You are out of time!",//169
            "give up",
            "BUY",
            "You're about to buy",//172
            "You score: %d / rank: #%d", //173
            "You haven't pass this mission yet",//174
            "You score: %d", //175

            "Treasury Trove", //176
            "If you win,\nyou'll get a valuable prize.\nIf you lose, you can retry\nonly after 30 minutes.\n",//177
            "Treasury Trove #%d", //178

            "Choose Boosters",//179
            "This Booster is not unlocked yet. Play more levels to get it",//180

            "left: %02d:%02d:%02d",//181

            //settings:
            "Sound", //182
            "Music", //183
            "Tutorial", //184
            "Notify when lives are restored", //185
            "Notify about game events", //186
            "Language",
            "Please restart the game\nto apply language settings",//188

            "Are you sure you want to\nexit and lose one life?",//189
            "Are you sure you want to exit?", //exit to Pharao map screen
            "Are you sure you want to\nexit and lose one life?",//191
            "Are you sure you want to exit?", //exit to Pharao map screen

            "win", //193
            "go to map", //194

            "please enter your name",
            "rename",
            "_Missions passed: %d", //197
            "_Total Score: %d",
            "coming soon", //199
            "Press the stone plates and guess the right order to get the Magic Crystal - the key to the Treasury Trove.",

            "You have %d moves to complete this mission.", //201
            "You have %d seconds to complete this mission.",
            "Collect %d points.",
            "Collect all mosaic tiles.",
            "Break all quartz plates.",
            "Break all", //206
            "Help the lotuses to bloom.",//207 lotus
            "Goal #%d: %s", //208
            "Collect %d red gems.",//209 colored gems begin
            "Collect %d orange gems.",
            "Collect %d yellow gems.",
            "Collect %d green gems.",
            "Collect %d blue gems.",
            "Collect %d magenta gems.",
            "Collect %d white gems.",//215 colored gems end

            "Collect all",//216
            "You are out of lives!", //217
            "Unlock\nthe treasure!",//218
            "Make the\nsun shine!\nLight up\nevery ray.",//219
            "Unchain the\nHorus Medallion.", //220
            "moves", //221

            "There are no boosters available yet.\nPass more missions to get them", //222
            "REFILL",
            "Boosters Forge", //224

            "Hammer recharge speed\n+50%",
            "Hammer recharge speed\nx2",
            "50% instant recharge\nchance",
            "Big Bang recharge\nspeed x2",
            "Top Big Bang level\nat the beginning", //229
            "Scarab recharge speed\n+25%",
            "Scarab recharge speed\n+50%",
            "Scarab recharge speed\nx2",
            "Snowball freezing\ntime +50%", //233

            "Tap to reset\nall improvements\nand to get all medallions\nback",
            "Are you sure you want to\nreset all improvements?",
            "Not enough medallions", //Not enough Medallions of Horus

            "Touch an icon to\nsee the description", //237

            "Do you enjoy the Journey?\nDrop us a line, it won't\ntake more than a minute!", //238
            "I like it!",
            "I'm not satisfied",
            "Later",
            "Don't remind me",
            "(sorry, eastern symbols\nare not supported)",
            "Collect\nscore points",//244

            "Journey", //245
            "Loss", //246
            "Win",//247
            "Good",
            "Great!",
            "Perfect!",
            "Refill", //251
            "score", //252
            "moves", //same as 221

            "^b0206020Touch the window header to\n^b0206020deselect the icon", //254
            "Touch medallion button to open the Booster Forge",
            "Here you can spend your medallions to improve boosters",
            "One or more of your friends have joined you in Jewellust Endless!",//257
            "No invite reward. Invalid Referrer!",
            "No invite reward. Already invited!",
            "No invite reward. Profile already exists!",//260
            "Tell the World about Jewellust!",
            "Every time someone comes into\nthe game using your link/invite-id %s, you both\nget %d coins for free!",//262
            "Share link has been copied successfully",//263
            "Use this link to install Jewellust Endless and get free coins!", //264
            "Code: ",
            "Error: share referrer id unknown. Try later.", //266
            "Select app to share the link", //267
            "Welcome to Jewellust, we hope you'll enjoy the journey!",
            "Invite your friends and get free coins!", //269

            "Collect %d black pearls.", //270

            "Please enter your promo code", //271
            "Error:  you have already activated this code!", //272
            "Error: wrong code!",
            "Error: this code will become valid later.",//274
            "Error: this code is expired.", //275
            "Error: activation count of this code exceeds limit.", //276
            "Your code is accepted!", //277

            "Gold pack", //278

            "The game makes profile backups to prevent data corruption, that's why it needs SD-card access. Allow?", //279
            "Error: storage access is not granted! Please check 'STORAGE' in permissions and try again!", //280
            "^ffff6c00'Jewellust Adventure'\nnow turns into\n^ff2daf00'Jewellust Endless'!\nNew levels and\n^ff8b2700 100 extra coins as a gift!\nPlease install\n^ff2daf00'Jewellust Endless'\nto continue.",//281
            "Your profile is successfully saved to your external memory: ",//282
            "External memory backup failed.",//283
            "Your profile is successfully sent to cloud. Restore code is copied to clipboard. Use it (Settings->Promo Code) if you have problems importing your profile in Jewellust Endless: ",//284
            "Cloud backup failed.", //285

            "Error: no external memory found!",//286
            "Open file error: ",//287
            "File write error: ",//288
            "File close error: ",//289

            "Error: profile is empty! Try to download it from cloud (Settings->Get profile from server).",//290
            "Error: no user ID found! ",//291
            "Error: profile data error!",//292

            "Backup profile",//293
            "Please wait, we're saving your profile to cloud...",//294

            "^ff2daf00'Jewellust Endless'\n(the newer version of the game)\nis found.\nLaunch it?",//295
            "No profile found! If you want to import your 'Jewellust Adventure' profile, please grant 'STORAGE' permission to 'Jewellust Adventure' and try again. Go to settings?",//296
            "No profile found! If you want to import your 'Jewellust Adventure' profile, please launch 'Jewellust Adventure', tap 'Backup profile' in 'Settings' and try again. Launch it?",//297
            "No profile found! If you want to import your 'Jewellust Adventure' profile, please grant 'STORAGE' permission to 'Jewellust Endless' and try again. Go to settings?",//298
            "Please check network settings and try again.",//299

            "RESET",//300

            "While you pass missions, you win Medallions of Horus. Spend them to improve boosters. Anytime you can reset improvements and get back medallions to upgrade boosters in a different way", //301
            "You get a Medallion of Horus. Go on and get more medallions to unlock new abilities!", //302

            "^ffff8020CONGRATULATIONS!\nYou've passed\ninitial missions!\n\nYou get the prize.",//303
            "^ffff8020Welcome to\n^ffff8020Jewellust Endless!\n\n\nYou get the prize.",//304

            "Gold Hammer",//305

            "LIFE LIMIT EXTENDER",//306
            "_reserved",
            "_reserved",
            "_reserved",
            "_reserved",
            "_reserved",
            "Hammers will never end!",//312
            "Increases max\nlives count to\n7 lives (instead of 5)",//313
            "_reserved",
            "_reserved",

            "_reserved",
            "_reserved",
            "_reserved",
            "Check purchases",//319
            "You get: %s (%d)", //320
            "You are not charged.",//321

            "Promo code", //322

            "Normally you can accumulate up to 5 lives. If you buy the LIFE LIMIT EXTENDER, storage capacity is increased to 7 lives. This purchase is bound to your Store account and is available even after reinstall.",//323
            "",//324
            "",
            "",
            "",
            "Release the\nMagic\nAmulet",//328

            "Burst gems in the marked cells to open or close the locks",//329
            "The Magic Amulet will be released when every lock is opened",//330
            "Destroy all Golden Brooches",//331

            "Golden Brooch is similar to the stone block but it can be moved", //332
            "One-time %d%% personal discount!",//333
            "You've got one-time discount for %s. Hurry up, offer is valid only one day!",//334
            "You get a personal gift!", //335
            "%s are spent.\nGet more!", //336
            "Bronze plates are movable but cannot be broken", //337
            "The Fiery Ray can vaporize Bronze plates",
            "Destroy all Bronze plates", //339
            "OR", //340 !!! translation should be made in one sentence (without separate chunks),

            "you also get 7 lives", //341  1st part
            "Buy Magic Spells", //342
            "you also get moves: +%d", //343 2nd part
            "you also get +%d seconds", //344 2nd part

            "Collect %d pyramids", //345
            "Collect %d cups", //346
            "Collect %d elixirs", //347
            "Collect %d spiders", //348

            "Collect %d", //349

            "Installing apps by the advertising links, you will also support developers", //350
            "Support the game by installing apps from ad banners.", //351

            "Ads will disappear after you buy any pack of gold coins", //352
            "More than 3 gems give Bonus,  5 in a row – a Super Bonus!",
            "Mix different neighbour Bonuses to create a Super Bonus!",
            "The Hammer and other boosters are spent only for the first time usage in the game mission",
            "Boosters are rechargeable and can be used repeatedly",
            "The Exchanger spell is cheap but very useful for sometimes",//357

            "reserved 09", //358
            "reserved 10",
            "reserved 11",
            "reserved 12",
            "reserved 13",
            "reserved 14",
            "reserved 15",
            "reserved 16",

            "...please wait...", //366

            "^ffee0000LiveConnect login failed.",  //367
            "To share your profile with your\nWindows 8 devices you must log into\nyour LiveConnect account.", //368
            "Send to server?",//369
            "Downloading profiles: data from server will completely replace your local data. Continue?",//370
            "If you played our game before, please download our migration utility, launch it and press "+'"'+"PROCESS"+'"'+" button. Then run the game and load your profile again.",//371
            "LiveConnect login failed. Please check network settings and try again.",//372
            "Do you want to restore your profile from the server?",
            "Note: If you have purchased additional maps (as stand-alone apps) for "+'"'+"Myth Defense: LF"+'"'+" before, please install them and rerun the game.",//374

            "Please wait", //375
            "Network error!", //376
            "Store network error!", //377

            "You must log into your LiveConnect\naccount to purchase coins.",//378
            "You must log into your LiveConnect account to store your profile in cloud and share it between your Windows and Windows Phone devices. Log in?",//379
            "Game needs only your user id, no additional info\nis requested. To connect click colour\nLiveConnect button in "+'"'+"Play"+'"'+" menu section.",//380

            "LiveConnect login failed, check network setup",//381

            //iOS specific
            "Profile is not found. If you're sure it does exist - please turn off and turn on Settings->iCloud->Documents&Data and Airplain mode, and try again after couple of minutes.",//382
            "You must log into your iCloud account and\nenable "+'"'+"Documents & Data"+'"'+" to use profile\nrestore/synchronization\n(device settings -> iCloud).",//383
            "You must log into your iCloud account\nand enable "+'"'+"Documents & Data"+'"'+" to\npurchase coins\n(device settings -> iCloud).",//384
            "Not allowed on jailbroken device.", //385
            "Purchased products check complete.",
            "iCloud login failed",

            "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f.,:!?\\\"#*/()-+=_[]<>1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~%$\u060b$\u0192$\u043c\u0430\u043d$$BrBZ$$$bKMP\u043b\u0432R$$\u17db$$$\u00a5$\u20a1kn\u20b1K\u010dkrRD$$\u00a3$\u20ac\u00a3$\u00a2\u00a3Q\u00a3$L$FtkrRp\ufdfc\u00a3\u20aaJ$\u00a5\u00a3\u043b\u0432\u20a9\u20a9\u043b\u0432\u20ad\u00a3$\u0434\u0435\u043dRM\u20a8$\u20aeMT$\u20a8\u0192$C$\u20a6\u20a9kr\ufdfc\u20a8B/.GsS/.\u20b1z\u0142\ufdfclei\u20bd\u00a3\ufdfc\u0414\u0438\u043d.\u20a8$$SR\u20a9\u20a8krCHF$\u00a3NT$\u0e3fTT$$\u20b4\u00a3$$U\u043b\u0432Bs\u20ab\ufdfcZ$",
            "watch video and play roulette",//389
            "Would you like to watch a video and get one life?", //390
            "Would you like to watch a video and get one ticket?", //391
            "GO!", //392
            "%02d:%02d", //393

            "Please enter your invite code", //394
            "Invite code", //395


            "Small Random Case", //396
            "Medium Random Case", //397
            "Big Random Case", //398
            "includes one of these %d sets", //399
            "Purchase: ", //400
            "Usual price: ", //401
            "A Random Case is a great chance for those who like risk! The prize inside can exceed the price several times or might be much cheaper.", //402

            "Levels passed:", //403
            "Total Score:", //404
            "Games played:", //405
            "Name:", //406

            "Awards", //407
            "you have no awards", //408

            "Ready for the adventure? All tickets are restored, come back and play!", //409
            "Jewellust: tickets restored!", //410

            "Dangerous Journey", //411
            "To play Dangerous Journey you need at least one ticket.", //412
            "Once you lose, you return to the beginning!", //413
            "Good luck!", //414
            "Start!", //415
            "Continue", //416
            "You have spent all the tickets!", //417

            "Treasure Map", //418
            "Load provisions", //419
            "Ammunition", //420
            "Sail clear!", //421
            "To arms!", //422
            "Wait: %02d:%02d:%02d", //423

            "We’ve found fragments of an old treasure map, captain! You have to glue them together to start our adventure!", //424
            "Bravo, captain! Now we know the route to treasures.", //425
            "Now we need to equip the ship. First we collect provisions.", //426
            "We cannot do without weapons in these cruel seas. Collect gunpowder in bags to make bombs for our cannons.", //427
            "Go on the road, captain! We need more wind to get to the Island of Treasures.", //428
            "Caramba, captain! The pirate ship protects the treasures! To arms!", //429
            "Burst gems around the armory to put bombs to the gamefield. Make a combination of three bombs to attack the enemy.", //430
            "Excellent, Captain!", //431
            "Incredible, Captain! You already become a legend of Caribbean ports!", //432
            "You are the bravest and indestructible captain! Glory to the captain %s!", //433

            "Bravo! You receive the Silver Order of Maritime Merit for the successful completion of the expedition!", //434
            "Bravo! You receive the Golden Order of Maritime Merit for the successful completion of the expedition!", //435
            "Bravo! You receive the highest award - the Diamond Order of Maritime Merit for a glorious victory!", //436

            "After you successfully pass the adventure, you temporarily get the unique skill, \"Power Shot\": the \"Shooter\" bonus contains double amount of bullets!", //437
            "If you pass the adventure again, you’ll get more honorable rewards:", //438

            "You get the Golden Order of Marine Merit for %d victories over the pirates. The \"Power Shot\" is active during %d hours.", //439
            "You get the Diamond Order of Marine Merit for %d victories over the pirates. The \"Power Shot\" is active during %d hours.", //440

            "The \"Power Shot\" is active during %d hours after your victory over the pirates.", //441
            "The \"Power Shot\" expires in an hour.", //442
            "The \"Power Shot\" expires", //443

            "Congratulations!\nYou’ve defeated the pirates!", //444
            "The skill \"Power Shot\" is active: the \"Shooter\" bonus contains double amount of bullets.", //445
            "The \"Power Shot\" is active during %d hours.", //446
            "It expires after:", //447
            "%02d:%02d:%02d", //448
            "Press the button to see your profile’s detailed information.", //449

            "Keep in mind that you can swap a silver plate with any other gem on the game field (except mosaic tiles)", //450
            "To release the mosaic crystal, burst neighbor gems of the same color", //451
            "Playing adventures, you can achieve unique Awards for your collection as well as valuable prizes!", //452
            "Once you lose, you return to the beginning!", //453

            "Choose a magic spell or a booster", //454
            "Video is not loaded yet. Please try again in a couple of minutes.", //455

            "Break gems around crystal caves to create red gems", //456
            "Destroy gems around the ice cubes to break them", //457
            "Collect %d fir cones", //458

            "Limited Time Special Offer", //459
            "Limited Time Special Offer", //460
            "You get:", //461
            "Check network and press Settings->Check purchases", //462
            "INSTALL", //463
            "%d coins per day %d days", //464
            "You've got a reward\nfor installation of\n%s", //465
            "You get a daily reward\nfor installation of\n%s.\nLeft: %d days.", //466
            "Halloween!", //467
            "Try our funny game\nof \"match three\" genre\nand get ", //468
            "Install and run the game.\nNext time you run \"Jewellust Endless\"\nyou'll receive coins.\n(Do not uninstall the game to get the prize.)", //469
            "Congrats! Your prize", //470
            "If you like this funny\ngame, you can get\nthe full version\nfor the lowest price\nand get the prize", //471
            "Myth Defense is back!\nRestore the balance between\nLight and Darkness!", //472
            "The HD tower defense game\nwith detailed graphics\nand special features!", //473
            "Travel through 40 castles and\ndefend your country from\ncreatures of the Mech Lord!", //474
            "Halloween is coming!\nAnd here they are - demons,\nvampires, zombies, and witches\nwith spiders. Match 3 of them\nin a row if you dare!", //475
            "Halloween is coming!\nAnd here they are - demons,\nvampires, zombies, and witches\nwith spiders. Match 3 of them\nin a row if you dare!", //476
            "Christmas!", //477
            "Candy Chaos", //478
            "Christmas Magic", //479
            "Crack the Ice!", //480
            "Magic again!", //481
            "Wonderful Tree", //482
            "Christmas Presents", //483
            "Who Wants an Ice-cream?", //484

            "After you successfully pass the adventure, you temporarily get the unique skill, \"Power Freeze\": a gem with the \"Freezer\" bonus scatters some gems of the same kind over the game field before freezing it!", //485
            "The more parties - the more rewards:", //486
            "You get the Silver Order of Winter Merit for %d parties. The \"Power Freeze\" is active during %d hours.", //487
            "You get the Golden Order of Winter Merit for %d parties. The \"Power Freeze\" is active during %d hours.", //488
            "The \"Power Freeze\" is active during %d hours after your throw the party.", //489
            "The \"Power Freeze\" expires in an hour.", //490
            "The \"Power Freeze\" expires", //491

            "Hooray!\nYou've saved the party!", //492
            "The skill \"Power Freeze\" is active: a gem with the \"Freezer\" bonus scatters some gems of the same kind over the game field before freezing it.", //493
            "The \"Power Freeze\" is active during %d hours.", //494
            "It expires after:", //495

            "Welcome to the new adventure! Help us to throw a Christmas party, there will be so much fun!", //496
            "Christmas Party", //497
            "To play \"Christmas Party\" you need at least one ticket.", //498
            "Wow! So many Christmas decorations!", //499
            "What a mess! Snowman, he scattered all the candies!", //500
            "Help me to gather all of them.", //501
            "Oh no! Silly Snowman has torn our postcards apart!", //502
            "No worries, the Christmas Magic will help us to glue pieces together!", //503
            "We need those beautiful fir cones for our Christmas tree. Burst gems near them to crack the ice!", //504
            "Some pieces of postcards are frozen in ice! The Bell will help us, but you need to charge it.", //505
            "Let's decorate our Christmas tree!", //506
            "It's time to open our presents!", //507
            "Thank you, nobody gave me presents before! I'm sorry I behaved very badly... I will help you from now on!", //508
            "Gather icicles for me and I will freeze the game field.", //509
            "Great! What's the main ingredient of a party? An ice-cream! The party needs a lot of ice-cream!", //510

            "Nice! You have successfully thrown a Christmas party and receive the Bronze Order of Winter Merit!", //511
            "Excellent! You really love parties and receive the Silver Order of Winter Merit!", //512
            "Wow! You're a real party maker! You receive the highest award - the Golden Order of Winter Merit!", //513

            "If you lose you return to the previous level.", //514
            "If you lose you go two levels backward.", //515

            "Fast Delivery", //516
            "Decorations for the Store", //517
            "Valentines", //518
            "Pastry Chef", //519
            "Come in, we're open!", //520

            "After you successfully pass the adventure, you temporarily get the unique skill, \"Power Life\": the life storage capacity is increased by +1.", //521
            "If you pass the adventure again, you’ll get more honorable rewards:", //522

            "You get the Silver Order for %d adventures. The \"Power Life\" is active during %d hours.", //523
            "You get the Golden Order for %d adventures. The \"Power Life\" is active during %d hours.", //524

            "The \"Power Life\" is active during %d hours after your pass the adventure.", //525
            "The \"Power Life\" expires in an hour.", //526
            "The \"Power Life\" expires", //527

            "Happy st. Valentine's Day!", //528
            "The skill \"Power Life\" is active: the life storage capacity is increased by +1.", //529
            "The \"Power Life\" is active during %d hours.", //530
            "It expires after:", //531

            "It's cold outside but a very warm holiday is coming. And \"a holiday\" means \"gifts\"! Please help us to prepare our Gift Store for Valentine's Day!", //532
            "St. Valentine's Day", //533
            "To play Gift Store you need at least one ticket.", //534
            "We'll need a lot of things, and everything should be delivered in time!", //535
            "Ok, let's decorate our store to spread a little holiday cheer!", //536
            "Everyone needs a valentine card. We have a lot of work to do!", //537
            "Making chocolate and cupcakes is a very responsible job!", //538
            "And now, at last, that day has come. Our store is almost open!", //539
            "Burst gems around the \"Closed\" sign to open the store!", //540

            "Good job! Many people will be happy thanks to our store! You receive the Bronze Order!", //541
            "Great! The more stores, the more happy people! Keep it up! You receive the Silver Order!", //542
            "Wow, you are a talented manager! A whole network of shops, no one will be left without a gift! You receive the highest award - the Golden Order!", //543

            "Once you lose, you return to the beginning!", //544

            "Gift Store", //545

            "^ffff8020Welcome to\n^ffff8020Jewellust Platinum!\n\n\nYou get the prize.", //546
            "Tired of waiting and\nwant to play more?", //547
            "Install Jewellust Platinum!", //548

            "unlimited lives", //549
            "150 coins for free", //550
            "no annoying ads", //551

            "^ff2daf00'Jewellust Platinum'\n^ff000000(the premium version of the game)\n^ff000000is found.\n^ff000000Launch it?", //552

            "No lives will be spent!", //553
            "No profile found! If you want to import your 'Jewellust Endless' profile, please grant 'STORAGE' permission to 'Jewellust Endless' and try again. Go to settings?",//554
            "No profile found! If you want to import your 'Jewellust Endless' profile, please launch 'Jewellust Endless', tap 'Backup profile' in 'Settings' and try again. Launch it?",//555
            "No profile found! If you want to import your 'Jewellust Endless' profile, please grant 'STORAGE' permission to 'Jewellust Platinum' and try again. Go to settings?",//556
            "Your profile is successfully sent to cloud. Restore code is copied to clipboard. Use it (Settings->Promo Code) if you have problems importing your profile in Jewellust Platinum: ",//557

            "Fast Delivery", //558
            "Decorations for the Store", //559
            "Valentines", //560
            "Pastry Chef", //561
            "Come in, we're open!", //562

            "After you successfully pass the adventure, you temporarily get the unique skill, \"Turbo Spin\": during next %d hours roulette will be refilled every %d hours (instead of 24).", //563
            "If you pass the adventure again, you’ll get more honorable rewards:", //564

            "You get the Silver Order for %d adventures. Roulette will be refilled every %d hours.", //565
            "You get the Golden Order for %d adventures. Roulette will be refilled every %d hours.", //566

            "The \"Turbo Spin\" is active during %d hours after your pass the adventure.", //567
            "The \"Turbo Spin\" expires in an hour.", //568
            "The \"Turbo Spin\" expires", //569

            "Happy st. Valentine's Day!", //570
            "The skill \"Turbo Spin\" is active: roulette will be refilled every %d hours.", //571
            "The \"Turbo Spin\" is active during %d hours.", //572
            "It expires after:", //573

            "It's cold outside but a very warm holiday is coming. And \"a holiday\" means \"gifts\"! Please help us to prepare our Gift Store for Valentine's Day!", //574
            "St. Valentine's Day", //575
            "To play Gift Store you need at least one ticket.", //576
            "We'll need a lot of things, and everything should be delivered in time!", //577
            "Ok, let's decorate our store to spread a little holiday cheer!", //578
            "Everyone needs a valentine card. We have a lot of work to do!", //579
            "Making chocolate and cupcakes is a very responsible job!", //580
            "And now, at last, that day has come. Our store is almost open!", //581
            "Burst gems around the \"Closed\" sign to open the store!", //582

            "Good job! Many people will be happy thanks to our store! You receive the Bronze Order!", //583
            "Great! The more stores, the more happy people! Keep it up! You receive the Silver Order!", //584
            "Wow, you are a talented manager! A whole network of shops, no one will be left without a gift! You receive the highest award - the Golden Order!", //585

            "Once you lose, you return to the beginning!", //586

            "Gift Store", //587

            "XMAS-STYLE GEMS", //588

            "To prevent data loss please specify an external memory folder for back-ups. Otherwise you game profile can be lost after reinstall.", //589
            "Turn on backups", //590

            "Note: previous versions used path: 'sdcard:/ExampleDev/saves/JewellustJourney'", //591

            "Local user profile is not found. Please specify external backup folder to search for it.", //592
            "We can't find your profile in external backup folder 'sdcard:/%s'. Do you want to specify another location?", //593
            "This location is not accessible, please try another one!", //594

            "Please note that sd-card backups may prevent data loss after app reinstallation or updates. You can turn backup on later in game settings (wheel button).", //595
            "Try to reload profile from external memory? If you refuse profile on sd-card will be overwritten!", //596

            "Age Verification", //597

            "Dear user, we care about your privacy and experience within our games. Please specify your birth year in order to get access to Google services and personalized ads.", //598

            "OK", //599
            "The game will remember your age until uninstalled", //600
            "Please enter your birth year!", //601
            "Player" //602
    };


}
