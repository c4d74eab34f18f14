/* Filled in by activity/PrivacyActivity once the page has loaded. */
function fill(name, s) { var e = document.getElementsByClassName(name); for (var i = 0; i < e.length; i++) e[i].textContent = s; }
function setCompany(s) { fill('company', s); }
function textModify(s) { fill('app', s); }
function setVipContent(s) { fill('vip', s); }
function setNotice(s) { fill('notice', s); }
function setQQ(s) { fill('qq', s); }
function setqq(s) { fill('qq', '客服QQ：' + s); }
