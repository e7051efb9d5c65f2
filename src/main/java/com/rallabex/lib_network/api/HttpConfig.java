/*
 * Keeps the server roots and the relative endpoint paths of the app's web API as string constants.
 * HOST_URL comes from the system property qrcode.base_url, read once when the class loads, and
 * falls back to the built-in root. FILE_URL is fixed and does not follow that property. The paths
 * carry no leading slash and HOST_URL ends in one, so joining them gives HOST_URL +
 * "services/app/User/Login".
 */
package com.rallabex.lib_network.api;

public class HttpConfig {

    /**
     * The value comes from a method call, so it is not a compile-time constant. The property must
     * be set before HttpConfig is first used, and later changes are ignored.
     */
    public static final String HOST_URL = System.getProperty("qrcode.base_url", "http://203.0.113.10:5042/api/");
    public static final String FILE_URL = "http://203.0.113.10:5042/";

    /**
     * Unlike every other path here, this one sits outside services/app.
     */
    public static final String Token = "TokenAuth/Authenticate";

    /**
     * User account paths; ForgetPassword and DeactivateUser below use the same services/app/User
     * prefix.
     */
    public static final String Register = "services/app/User/Register";
    public static final String Login = "services/app/User/Login";
    public static final String ResetUserPassword = "services/app/User/ResetPassword";
    public static final String ExitLogin = "services/app/User/ExitLogin";
    public static final String AddUser = "services/app/User/AddUser";
    public static final String GetUserList = "services/app/User/GetUserList";
    public static final String DeleteUser = "services/app/User/DeleteUser";
    public static final String UpdateUserInfo = "services/app/User/UpdateUserInfo";

    /**
     * The constant name differs from the path, which ends in GetAppVersionList.
     */
    public static final String Upgrade_index = "services/app/AppVersionService/GetAppVersionList";

    public static final String ForgetPassword = "services/app/User/ForgetPassword";

    /**
     * Device, project and part paths share the services/app/Project prefix, as does GetsatFileList
     * further down. AddDevice, AddProject and AddPart point at the Create paths.
     */
    public static final String AddDevice = "services/app/Project/CreateDevice";
    public static final String ForCreateDevice = "services/app/Project/ForCreateDevice";
    public static final String GetDevice = "services/app/Project/GetDevice";
    public static final String GetDeviceList = "services/app/Project/GetDeviceList";
    public static final String DeleteDevice = "services/app/Project/DeleteDevice";


    public static final String AddProject = "services/app/Project/CreateProject";
    public static final String GetProjectList = "services/app/Project/GetProjectList";
    public static final String DeleteProject = "services/app/Project/DeleteProject";

    public static final String AddPart = "services/app/Project/CreatePart";
    public static final String AddFoldPart = "services/app/Project/CreateFoldPart";
    public static final String GetPart = "services/app/Project/GetPart";
    public static final String GetPartList = "services/app/Project/GetPartList";
    public static final String DeletePart = "services/app/Project/DeletePart";
    public static final String ForCreatePart = "services/app/Project/ForCreatePart";
    public static final String ForCreateFoldPart = "services/app/Project/ForCreateFoldPart";
    public static final String UpdatePart = "services/app/Project/UpdatePart";
    public static final String IsPartCodeExist = "services/app/Project/IsPartCodeExist";
    public static final String getMakePartExcel = "services/app/Project/GetMakePartExcel";

    public static final String GetsatFileList = "services/app/Project/GetsatFileList";


    public static final String DeactivateUser = "services/app/User/DeactivateUser";

    /**
     * Constants from here on are named in lower camel case. addModelConfig keeps a lower-case
     * segment in its path, unlike its neighbours, so copy each path text exactly as written.
     */
    public static final String getModelConfig = "services/app/ModelConfigMsgService/GetModelConfig";
    public static final String saveModelConfig = "services/app/ModelConfigMsgService/SaveModelConfig";
    public static final String addModelConfig = "services/app/ModelConfigMsgService/addModelConfig";
    public static final String deleteModelConfig = "services/app/ModelConfigMsgService/DeleteModelConfig";
    public static final String getCommonSetting = "services/app/CommonSettingService/GetCommonSetting";
    public static final String saveCommonSetting = "services/app/CommonSettingService/SaveCommonSetting";
    public static final String getSysConfig = "services/app/SysConfigService/GetSysConfig";
    public static final String phaseSequenceList = "services/app/PhaseSequenceListService/PhaseSequenceList";
    public static final String getPartModelData = "services/app/PartModelDataService/GetPartModelData";
    public static final String savePartModelData = "services/app/PartModelDataService/SavePartModelData";
    public static final String getPartModelDataList = "services/app/PartModelDataService/GetPartModelDataList";
    public static final String deletePartDataFile = "services/app/PartModelDataService/DeletePartDataFile";
    /**
     * upload targets UploadFiles, plural, while uploadFileList targets UploadFileList.
     */
    public static final String uploadFileList = "services/app/UploadFileService/UploadFileList";
    public static final String upload = "services/app/UploadFileService/UploadFiles";
    public static final String copyFile = "services/app/UploadFileService/CopyFile";

}
