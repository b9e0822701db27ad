/*
 * Mutable holder for one account's profile, identity, bank, deposit, role and key fields, plus
 * public string constants that serve as key names. Every accessor reads or overwrites a single
 * field with no checks or conversion, so whatever a caller stores, including null, comes back
 * unchanged. Most values are strings, even numeric-looking ones such as money, integral and level,
 * and must be parsed by the caller. Role and audit markers are mostly ints, and state is a
 * boolean.
 */
package com.obtavex.rentcarqiye.bean;

public class UserBean{
	/**
	 * Public constant key names. Most values start with user_, while several equal a field name
	 * exactly, such as collectionsCount or personalBaseOwner. None of them is read inside this
	 * class.
	 */
	public static final String USER_ID="user_id";


	/**
	 * PASSWORD, MD5KEY, PUBLICKEY and TOKEN hold only key names, not credential values.
	 */
	public static final String PASSWORD = "user_password";
	public static final String MD5KEY = "user_md5key";
	public static final String PUBLICKEY = "user_publicKey";
	public static final String TOKEN = "user_token";
	public static final String TELEPHONE = "user_telephone";

	/**
	 * These five key values match the names of the role fields below character for character. The
	 * exception is COMPANYTENANTSTATE, which appends _state and has no field of that name.
	 */
	public static final String COMPANYTENANT="companyTenant";//企业租客
	public static final String COMPANYTENANTSTATE="companyTenant_state";//审核状态
	public static final String ENTERPRISEAUDITSTATE="enterpriseAuditState";//企业审核状态
	public static final String PERSONALTENANT="personalTenant";//个人租客
	public static final String PERSONALOWNER="personalOwner";
	/**
	 * The id is a String here, unlike the int userId in OrderInfo, so copying between the two
	 * needs a conversion.
	 */
	private String userId;

	private String userName;

	private String email;

	private String sex;

	private String telephone;

	private String password;

	private String payPassword;

	private String openId;

	private String unionId;

	private String headimgUrl;

	private String nickName;

	private String emergencyContact;

	private String accountBind;

	private String invitationCode;

	/**
	 * integral and level are strings, so comparing them as numbers needs parsing, and an unset
	 * value is null rather than 0.
	 */
	private String integral;

	private String level;

	private String category;

	private String realName;

	private String idNumber;

	private String initialTime;

	private String driveType;

	private String fileId;

	private String platform;

	private String drivingLicense;

	private String createTime;

	private String updateTime;

	private String enableFlag;

	/**
	 * money and discount are strings as well. Double.parseDouble throws NullPointerException on
	 * null and NumberFormatException on an empty string, so check the value before converting it.
	 */
	private String money;

	private String discount;

	/**
	 * The two deposits and their Info companions are all strings set independently, and nothing
	 * keeps a deposit and its info text in step.
	 */
	private String carDeposit;

	private String illegalDeposit;

	private String carDepositInfo;

	private String illegalDepositInfo;

	/**
	 * token, md5Key, privateKey and publicKey are stored as given and returned unchanged, and no
	 * accessor here derives one from another.
	 */
	private String token;
	private String md5Key;
	private String privateKey;
	private String publicKey;
	/**
	 * The bank fields are five independent strings, and nothing here checks that a number, name,
	 * area, branch and license belong together.
	 */
	private String bankNumber;
	private String bankName;
	
	private String bankArea;
	
	private String bankBranchName;
	
	private String bankLicense;

	/**
	 * These are ints that default to 0 when never set, so an unset value cannot be told apart from
	 * an explicit 0.
	 */
	private int enterpriseAuditState;
	private int personalBaseOwner;

	/**
	 * Because it is a primitive boolean, its getter is named isState rather than getState, and it
	 * defaults to false.
	 */
	private boolean state;

	/**
	 * Stored as an int, not a boolean, so any value is accepted and 0 is the default.
	 */
	private int isRelatedEnterprise;

	/**
	 * Plain int counter with no bounds, so negative values are accepted.
	 */
	private int collectionsCount;

	/**
	 * This getter comes before the personalTenant field it reads. Java resolves instance fields in
	 * method bodies regardless of declaration order, so moving either one changes nothing.
	 */
	public int getPersonalTenant() {
		return personalTenant;
	}

	public void setPersonalTenant(int personalTenant) {
		this.personalTenant = personalTenant;
	}
	/**
	 * Of the four role fields, three are ints while companyOwner is a String, so they cannot all
	 * be checked the same way.
	 */
	private int companyTenant;	//企业租客
	
	private int personalTenant;	//个人租客
	
	private int personalOwner;	//个人车主
	
	private String companyOwner;	//企业车主
	
	/**
	 * firstLease and firstCarRental are free strings with no values defined here.
	 */
	private String firstLease;
	private String firstCarRental;

	public int getEnterpriseAuditState() {
		return enterpriseAuditState;
	}

	public void setEnterpriseAuditState(int enterpriseAuditState) {
		this.enterpriseAuditState = enterpriseAuditState;
	}

	public int getIsRelatedEnterprise() {
		return isRelatedEnterprise;
	}

	public void setIsRelatedEnterprise(int isRelatedEnterprise) {
		this.isRelatedEnterprise = isRelatedEnterprise;
	}

	public String getFirstCarRental() {
		return firstCarRental;
	}

	public void setFirstCarRental(String firstCarRental) {
		this.firstCarRental = firstCarRental;
	}

	public String getFirstLease() {
		return firstLease;
	}

	public void setFirstLease(String firstLease) {
		this.firstLease = firstLease;
	}

	public int getPersonalBaseOwner() {
		return personalBaseOwner;
	}

	public void setPersonalBaseOwner(int personalBaseOwner) {
		this.personalBaseOwner = personalBaseOwner;
	}

	public int getCollectionsCount() {
		return collectionsCount;
	}

	public void setCollectionsCount(int collectionsCount) {
		this.collectionsCount = collectionsCount;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getHeadimgUrl() {
		return headimgUrl;
	}

	public void setHeadimgUrl(String headimgUrl) {
		this.headimgUrl = headimgUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getEmergencyContact() {
		return emergencyContact;
	}

	public void setEmergencyContact(String emergencyContact) {
		this.emergencyContact = emergencyContact;
	}

	public String getAccountBind() {
		return accountBind;
	}

	public void setAccountBind(String accountBind) {
		this.accountBind = accountBind;
	}

	public String getInvitationCode() {
		return invitationCode;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getEnableFlag() {
		return enableFlag;
	}

	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getCarDeposit() {
		return carDeposit;
	}

	public void setCarDeposit(String carDeposit) {
		this.carDeposit = carDeposit;
	}

	public String getIllegalDeposit() {
		return illegalDeposit;
	}

	public void setIllegalDeposit(String illegalDeposit) {
		this.illegalDeposit = illegalDeposit;
	}

	public String getCarDepositInfo() {
		return carDepositInfo;
	}

	public void setCarDepositInfo(String carDepositInfo) {
		this.carDepositInfo = carDepositInfo;
	}

	public String getIllegalDepositInfo() {
		return illegalDepositInfo;
	}

	public void setIllegalDepositInfo(String illegalDepositInfo) {
		this.illegalDepositInfo = illegalDepositInfo;
	}

	public int getPersonalOwner() {
		return personalOwner;
	}

	public void setPersonalOwner(int personalOwner) {
		this.personalOwner = personalOwner;
	}

	public int getCompanyTenant() {
		return companyTenant;
	}

	public void setCompanyTenant(int companyTenant) {
		this.companyTenant = companyTenant;
	}

	public String getCompanyOwner() {
		return companyOwner;
	}

	public void setCompanyOwner(String companyOwner) {
		this.companyOwner = companyOwner;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getInitialTime() {
		return initialTime;
	}

	public void setInitialTime(String initialTime) {
		this.initialTime = initialTime;
	}

	public String getDriveType() {
		return driveType;
	}

	public void setDriveType(String driveType) {
		this.driveType = driveType;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getDrivingLicense() {
		return drivingLicense;
	}

	public void setDrivingLicense(String drivingLicense) {
		this.drivingLicense = drivingLicense;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMd5Key() {
		return md5Key;
	}

	public void setMd5Key(String md5Key) {
		this.md5Key = md5Key;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public String getBankNumber() {
		return bankNumber;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankArea() {
		return bankArea;
	}

	public void setBankArea(String bankArea) {
		this.bankArea = bankArea;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}

	public String getBankLicense() {
		return bankLicense;
	}

	public void setBankLicense(String bankLicense) {
		this.bankLicense = bankLicense;
	}

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}


	/**
	 * Second block of key names, declared after the accessors; static constants behave the same
	 * wherever they sit. The value prefixes vary: login_state, user_name, bank_name and bare field
	 * names all appear, so check the exact string before adding a key.
	 */
	public static final String LOGIN_STATE = "login_state";

	public static final String USERNAME = "user_name";

	/**
	 * This value has no user_ prefix, unlike USERNAME and HEADIMGURL beside it.
	 */
	public static final String NICKNAME = "nickname";

	public static final String HEADIMGURL = "user_headimgUrl";

	public static final String CONTACE_TEL = "user_contact_tel";

	public static final String USER_MONEY = "user_money";

	public static final String COLLECTCOUNT = "collectionsCount";

	public static final String BANKNAME = "bank_name";
	
	/**
	 * BANKCARD's value is bank_number, which matches the bankNumber field rather than the
	 * constant's own name.
	 */
	public static final String BANKCARD = "bank_number";
	
	public static final String BANKBRANCHNAME = "bankBranchName";
	
	/**
	 * This value equals the personalBaseOwner field name exactly, as COLLECTCOUNT, BANKBRANCHNAME
	 * and ISRELATEDENTERPRISE do for their fields.
	 */
	public static final String PERSONALBASEOWNER = "personalBaseOwner";
	
	public static final String BANK_AUTHENTICATION = "bank_authentication";

	public static final String ISRELATEDENTERPRISE="isRelatedEnterprise";
	

}
